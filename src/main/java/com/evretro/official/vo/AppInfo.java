/*
 * Mutable holder of the game's app settings with plain getters and setters; nothing is checked, so
 * a field never set stays null.
 */
package com.evretro.official.vo;

/**
 * The game's app: the ids and key the integrating game sets, and the channel values xwInit fills in.
 */
public class AppInfo {
  /**
   * appId, appKey and gameId are set by the game before xwInit, as InitTest does; an app the
   * server does not know is refused with its code.
   */
  private String appId;
  private String appKey;
  private String gameId;
  /**
   * Not set by the game in InitTest; it holds a value once init has finished.
   */
  private String key;
  private String sdkVersion;
  private String channel;
  /**
   * Also read back after init, which fills it.
   */
  private String subChannel;
  private String cps;

  public String getAppId() {
    return appId;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public String getAppKey() {
    return appKey;
  }

  public void setAppKey(String appKey) {
    this.appKey = appKey;
  }

  public String getGameId() {
    return gameId;
  }

  public void setGameId(String gameId) {
    this.gameId = gameId;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public String getSdkVersion() {
    return sdkVersion;
  }

  public void setSdkVersion(String sdkVersion) {
    this.sdkVersion = sdkVersion;
  }

  public String getChannel() {
    return channel;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  public String getSubChannel() {
    return subChannel;
  }

  public void setSubChannel(String subChannel) {
    this.subChannel = subChannel;
  }

  public String getCps() {
    return cps;
  }

  public void setCps(String cps) {
    this.cps = cps;
  }
}
