/*
 * Mutable holder of one role report with plain getters and setters; every field is a String,
 * numbers included, and nothing is parsed or checked, so a value that is not a number passes
 * through as it is.
 */
package com.evretro.official.vo;

/**
 * One role report: upLoadType is Constant.UploadType (1 create, 2 login, 3 level-up).
 */
public class UploadDataBean {
  /**
   * Held as text, so the type must be compared with equals, not ==, and an unset type is null.
   */
  private String upLoadType;
  private String serverId;
  private String serverName;
  private String roleName;
  private String gameRoleId;
  /**
   * Level, VIP level and money are text, so "10" and "010" are different values here.
   */
  private String level;
  private String vipLevel;
  private String money;
  /**
   * familyId and familyName may stay null when the role has no family.
   */
  private String familyId;
  private String familyName;

  public String getUpLoadType() {
    return upLoadType;
  }

  public void setUpLoadType(String upLoadType) {
    this.upLoadType = upLoadType;
  }

  public String getServerId() {
    return serverId;
  }

  public void setServerId(String serverId) {
    this.serverId = serverId;
  }

  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public String getRoleName() {
    return roleName;
  }

  public void setRoleName(String roleName) {
    this.roleName = roleName;
  }

  public String getGameRoleId() {
    return gameRoleId;
  }

  public void setGameRoleId(String gameRoleId) {
    this.gameRoleId = gameRoleId;
  }

  public String getLevel() {
    return level;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public String getVipLevel() {
    return vipLevel;
  }

  public void setVipLevel(String vipLevel) {
    this.vipLevel = vipLevel;
  }

  public String getMoney() {
    return money;
  }

  public void setMoney(String money) {
    this.money = money;
  }

  public String getFamilyId() {
    return familyId;
  }

  public void setFamilyId(String familyId) {
    this.familyId = familyId;
  }

  public String getFamilyName() {
    return familyName;
  }

  public void setFamilyName(String familyName) {
    this.familyName = familyName;
  }
}
