/*
 * Login reply holding user identity, login token, server time, real-name and anti-addiction
 * settings, heartbeat settings, age data and the account validity window, all as public fields.
 * isRealName and isBinding are strings, while openRealName, isHoliday and the other flags are
 * booleans, so the two kinds must be tested differently. The time points serverTime,
 * validBeginTime and validEndTime are long, while onlineTime, limitLoginTime and beatReportGap are
 * int.
 */
package com.evretro.official.dto;

import android.support.annotation.Keep;

public class LoginResponse extends BaseResponse {

    /**
     * userId is a String, not a number.
     */
    @Keep()
    public String userId;

    @Keep()
    public String userName;

    /**
     * 在线时长
     */
    @Keep()
    public int onlineTime;

    /**
     * 限制登录时间
     */
    @Keep()
    public int limitLoginTime;

    /**
     * 登录Token
     */
    @Keep()
    public String loginToken;

    /**
     * 服务器时间
     */
    @Keep()
    public long serverTime;

    /**
     * 开启实名
     */
    @Keep()
    public boolean openRealName;

    /**
     * 是否实名认证
     */
    @Keep()
    public String isRealName;


    /**
     * 账号类型
     */
    @Keep()
    public String accountType;

    /**
     * 法定节假日
     */
    @Keep()
    public boolean isHoliday;

    /**
     * 心跳间隔
     */
    @Keep()
    public int beatReportGap;

    /**
     * 开启心跳上报
     */
    @Keep()
    public boolean openBeatReport;

    /**
     * 是否开启防沉迷
     */
    @Keep()
    public boolean openAntiAddiction;

    /**
     * 年龄
     */
    @Keep()
    public int age;

    /**
     * 年龄分类
     */
    @Keep()
    public int ageType;

    /**
     * 账号有效开始时间
     */
    @Keep()
    public long validBeginTime;

    /**
     * 账号有效结束时间
     */
    @Keep()
    public long validEndTime;

    /**
     * 是否绑定账号
     */
    @Keep()
    public String isBinding;


    /**
     * 强制实名
     */
    @Keep()
    public boolean isForceRealName;

    /**
     * 注册
     */
    @Keep()
    public boolean isRegister;

    /**
     * 生日年月日
     */
    @Keep()
    public String birthday;


}
