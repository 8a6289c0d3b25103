/*
 * Holds a user's account state and anti-addiction state. parseResponse builds it from a
 * LoginResponse, turning "1" flags into booleans and server seconds into milliseconds.
 * toJsonString and parseJsonString turn it into JSON text and back using the same key names, so
 * renaming a key on one side only makes parseJsonString stop at that key and return a partly
 * filled bean. The public isRegister, isForceRealName and isHoliday fields can be set directly as
 * well as through their setters.
 */
package com.evretro.official.vo;

import com.evretro.official.dto.LoginResponse;
import com.evretro.official.util.AndroidUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBean {
  private String userId;
  private String userName;
  private String password;
  /**
   * Starts as an empty string, but both parse methods overwrite it, with the response value or
   * with null.
   */
  private String loginToken = "";
  private boolean isRealName;
  private int accountType;
  private boolean isBind;
  /**
   * Set by parseResponse from AndroidUtil.getCurrentTime and kept as an int; it is 0 until then.
   */
  private int loginTime = 0;
  /**
   * parseResponse resets this to false; within this class only setIsLogout turns it on.
   */
  private boolean isLogout = false;

  //防沉迷相关
  private boolean openRealName;
  private String birthday;
  private int age;
  private int ageType;
  private boolean openAntiAddiction;
  private boolean openBeatReport;
  private int onlineTime;
  /**
   * serverTime, validBeginTime and validEndTime are milliseconds once parseResponse has set them
   * from the server's seconds.
   */
  private long serverTime;
  private long validBeginTime;
  private long validEndTime;

  private int beatReportGap;
  private int limitLoginTime;
  public boolean isRegister;//是否注册
  public boolean isForceRealName;//是否强制实名
  public boolean isHoliday;//是否节假日

  public boolean getIsLogout() {
    return isLogout;
  }

  public void setIsLogout(boolean logout) {
    isLogout = logout;
  }

  public int getLoginTime() {
    return loginTime;
  }

  public void setLoginTime(int loginTime) {
    this.loginTime = loginTime;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getUserName() {
    return userName;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getPassword() {
    return password;
  }

  public void setLoginToken(String loginToken) {
    this.loginToken = loginToken;
  }

  public String getLoginToken() {
    return loginToken;
  }

  public void setRealName(boolean realName) {
    isRealName = realName;
  }

  public boolean getIsRealName() {
    return isRealName;
  }

  public void setBind(boolean bind) {
    isBind = bind;
  }

  public int getAccountType() {
    return accountType;
  }

  public void setAccountType(int accountType) {
    this.accountType = accountType;
  }

  public boolean getIsBind() {
    return isBind;
  }

  public boolean isOpenRealName() {
    return openRealName;
  }

  public void setOpenRealName(boolean openRealName) {
    this.openRealName = openRealName;
  }

  public String getBirthday() {
    return birthday;
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public int getAge() {
    return age;
  }

  public void setAge(int age) {
    this.age = age;
  }

  public int getAgeType() {
    return ageType;
  }

  public void setAgeType(int ageType) {
    this.ageType = ageType;
  }

  public boolean isOpenAntiAddiction() {
    return openAntiAddiction;
  }

  public void setOpenAntiAddiction(boolean openAntiAddiction) {
    this.openAntiAddiction = openAntiAddiction;
  }

  public long getServerTime() {
    return serverTime;
  }

  public void setServerTime(long serverTime) {
    this.serverTime = serverTime;
  }

  public boolean isOpenBeatReport() {
    return openBeatReport;
  }

  public void setOpenBeatReport(boolean openBeatReport) {
    this.openBeatReport = openBeatReport;
  }

  public int getOnlineTime() {
    return onlineTime;
  }

  public void setOnlineTime(int onlineTime) {
    this.onlineTime = onlineTime;
  }

  public long getValidBeginTime() {
    return validBeginTime;
  }

  public void setValidBeginTime(long validBeginTime) {
    this.validBeginTime = validBeginTime;
  }

  public long getValidEndTime() {
    return validEndTime;
  }

  public void setValidEndTime(long validEndTime) {
    this.validEndTime = validEndTime;
  }

  public int getBeatReportGap() {
    return beatReportGap;
  }

  public void setBeatReportGap(int beatReportGap) {
    this.beatReportGap = beatReportGap;
  }

  public int getLimitLoginTime() {
    return limitLoginTime;
  }

  public void setLimitLoginTime(int limitLoginTime) {
    this.limitLoginTime = limitLoginTime;
  }

  public boolean isRegister() {
    return isRegister;
  }

  public void setRegister(boolean register) {
    isRegister = register;
  }

  public boolean isForceRealName() {
    return isForceRealName;
  }

  public void setForceRealName(boolean forceRealName) {
    isForceRealName = forceRealName;
  }

  public boolean isHoliday() {
    return isHoliday;
  }

  public void setHoliday(boolean holiday) {
    isHoliday = holiday;
  }

  /**
   * Each int, long and boolean field is always written, which parseJsonString needs because it
   * reads those with get methods that fail on a missing key.
   */
  public String toJsonString() {
    JSONObject json = new JSONObject();
    try {
      json.put("userId", userId);
      json.put("userName", userName);
      json.put("password", password);
      json.put("loginToken", loginToken);
      json.put("isRealName", isRealName);
      json.put("isBind", isBind);
      json.put("accountType", accountType);
      json.put("loginTime", loginTime);
      json.put("isLogout", isLogout);

      json.put("openRealName", openRealName);
      json.put("birthday", birthday);
      json.put("age", age);
      json.put("ageType", ageType);
      json.put("openAntiAddiction", openAntiAddiction);
      json.put("openBeatReport", openBeatReport);
      json.put("onlineTime", onlineTime);
      json.put("serverTime", serverTime);
      json.put("validBeginTime", validBeginTime);
      json.put("validEndTime", validEndTime);
      json.put("beatReportGap", beatReportGap);
      json.put("limitLoginTime", limitLoginTime);
      json.put("isRegister", isRegister);
      json.put("isForceRealName", isForceRealName);
      json.put("isHoliday", isHoliday);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // A JSONException partway through is only printed, and the text of whatever was put before it
    // is still returned.
    return json.toString();
  }

  /**
   * Keys are read in the order below. A string saved as null has no key and comes back null. The
   * bean is created as soon as the text parses as JSON, so any other missing or mistyped key stops
   * reading there and returns a partial bean with the remaining fields at their defaults. Only
   * unparsable text returns null.
   */
  public static UserBean parseJsonString(String jsonString) {
    JSONObject json = null;
    UserBean bean = null;
    try {
      json = new JSONObject(jsonString);
      bean = new UserBean();
      bean.userId = json.optString("userId", null);
      bean.userName = json.optString("userName", null);
      bean.password = json.optString("password", null);
      // A missing key makes loginToken null here, not the field's "" default.
      bean.loginToken = json.optString("loginToken", null);
      // getBoolean also accepts the strings "true" and "false", since org.json coerces them, but a
      // number such as 1 makes it throw.
      bean.isRealName = json.getBoolean("isRealName");
      bean.accountType = json.getInt("accountType");
      bean.isBind = json.getBoolean("isBind");
      bean.loginTime = json.getInt("loginTime");
      bean.isLogout = json.getBoolean("isLogout");

      bean.openRealName = json.getBoolean("openRealName");
      bean.birthday = json.optString("birthday", null);
      bean.age = json.getInt("age");
      bean.ageType = json.getInt("ageType");
      bean.openAntiAddiction = json.getBoolean("openAntiAddiction");
      bean.openBeatReport = json.getBoolean("openBeatReport");
      bean.onlineTime = json.getInt("onlineTime");
      // Read with getLong, so the millisecond values written by toJsonString come back without
      // loss.
      bean.serverTime = json.getLong("serverTime");
      bean.validBeginTime = json.getLong("validBeginTime");
      bean.validEndTime = json.getLong("validEndTime");
      bean.beatReportGap = json.getInt("beatReportGap");
      bean.limitLoginTime = json.getInt("limitLoginTime");
      bean.isRegister = json.getBoolean("isRegister");
      bean.isForceRealName = json.getBoolean("isForceRealName");
      bean.isHoliday = json.getBoolean("isHoliday");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return bean;
  }

  /**
   * Needs non-null isRealName, isBinding and accountType in the response, or it throws.
   * accountType must parse as an int: for example "2" gives 2 and "2a" throws
   * NumberFormatException.
   */
  public static UserBean parseResponse(LoginResponse loginResponse) {
    UserBean bean = new UserBean();
    bean.userId = loginResponse.userId;
    bean.userName = loginResponse.userName;
    // Only the exact string "1" gives true; "0", "true" or "01" all give false.
    bean.isRealName = loginResponse.isRealName.equals("1");
    bean.accountType = Integer.parseInt(loginResponse.accountType);
    // password is not taken from the response and stays null until setPassword is called.
    bean.loginToken = loginResponse.loginToken;
    bean.isBind = loginResponse.isBinding.equals("1");

    // The text from AndroidUtil.getCurrentTime must fit an int, or NumberFormatException ends the
    // parse.
    bean.loginTime = Integer.parseInt(AndroidUtil.getCurrentTime());
    bean.isLogout = false;

    bean.openRealName = loginResponse.openRealName;
    bean.birthday = loginResponse.birthday;
    bean.age = loginResponse.age;
    bean.ageType = loginResponse.ageType;
    bean.openAntiAddiction = loginResponse.openAntiAddiction;
    bean.openBeatReport = loginResponse.openBeatReport;
    bean.onlineTime = loginResponse.onlineTime;
    // The L suffix makes the product a long, so an int field of seconds is widened before
    // multiplying and cannot overflow; 90 seconds becomes 90000 milliseconds.
    bean.serverTime = loginResponse.serverTime * 1000L;
    bean.validBeginTime = loginResponse.validBeginTime * 1000L;
    bean.validEndTime = loginResponse.validEndTime * 1000L;
    bean.beatReportGap = loginResponse.beatReportGap;
    bean.limitLoginTime = loginResponse.limitLoginTime;
    bean.isRegister=loginResponse.isRegister;
    bean.isForceRealName=loginResponse.isForceRealName;
    bean.isHoliday=loginResponse.isHoliday;
    return bean;
  }
}
