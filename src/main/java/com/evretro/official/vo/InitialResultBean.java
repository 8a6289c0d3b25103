/*
 * Copies seven fields of an InitializeResponse into a bean with getters and setters; parse is the
 * only code here that reads the response.
 */
package com.evretro.official.vo;

import com.evretro.official.dto.InitializeResponse;

public class InitialResultBean {
  private String ttAppId;
  private String ttAppName;
  /**
   * ttOpen and ttType keep the response's ints with no range check.
   */
  private int ttOpen;
  private int ttType;

  private String accessToken;

  private boolean isDebug;

  private boolean payReport;

  public String getTtAppId() {
    return ttAppId;
  }

  public void setTtAppId(String ttAppId) {
    this.ttAppId = ttAppId;
  }

  public String getTtAppName() {
    return ttAppName;
  }

  public void setTtAppName(String ttAppName) {
    this.ttAppName = ttAppName;
  }

  public int getTtOpen() {
    return ttOpen;
  }

  public void setTtOpen(int ttOpen) {
    this.ttOpen = ttOpen;
  }

  public int getTtType() {
    return ttType;
  }

  public void setTtType(int ttType) {
    this.ttType = ttType;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public boolean isDebug() {
    return isDebug;
  }

  public void setDebug(boolean debug) {
    isDebug = debug;
  }

  public boolean isPayReport() {
    return payReport;
  }

  public void setPayReport(boolean payReport) {
    this.payReport = payReport;
  }

  /**
   * Copies each value as it is, with no conversion or defaults, so nulls in the response stay null
   * and a null response throws NullPointerException.
   */
  public static InitialResultBean parse(InitializeResponse initializeResponse) {
    InitialResultBean bean = new InitialResultBean();
    bean.accessToken = initializeResponse.accessToken;
    bean.ttAppId = initializeResponse.ttAppId;
    bean.ttAppName = initializeResponse.ttAppName;
    bean.ttOpen = initializeResponse.ttOpen;
    bean.ttType = initializeResponse.ttType;
    bean.isDebug = initializeResponse.isDebug;
    bean.payReport = initializeResponse.payReport;
    return bean;
  }


}
