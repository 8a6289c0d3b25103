/*
 * Mutable holder of one order, with plain getters and setters and no checks; unset text fields
 * stay null and unset numbers 0.
 */
package com.evretro.official.vo;

/**
 * One order to pay: the game's role, the goods and the amount, as SDKImplementUser fills them.
 */
public class PayBean {
  private String roleId;
  /**
   * A whole number here, while UploadDataBean keeps the level as text.
   */
  private int roleLevel;
  private String roleName;
  private String serverId;
  /**
   * Kept as int, so a fractional amount cannot be held; unset it is 0.
   */
  private int amount;
  private String goodsId;
  private String goodsName;
  /**
   * Null until set, like every other text field here.
   */
  private String orderId;
  /**
   * Free text carried with the order; nothing here reads or checks it.
   */
  private String extension;

  public String getRoleId() {
    return roleId;
  }

  public void setRoleId(String roleId) {
    this.roleId = roleId;
  }

  public int getRoleLevel() {
    return roleLevel;
  }

  public void setRoleLevel(int roleLevel) {
    this.roleLevel = roleLevel;
  }

  public String getRoleName() {
    return roleName;
  }

  public void setRoleName(String roleName) {
    this.roleName = roleName;
  }

  public String getServerId() {
    return serverId;
  }

  public void setServerId(String serverId) {
    this.serverId = serverId;
  }

  public int getAmount() {
    return amount;
  }

  public void setAmount(int amount) {
    this.amount = amount;
  }

  public String getGoodsId() {
    return goodsId;
  }

  public void setGoodsId(String goodsId) {
    this.goodsId = goodsId;
  }

  public String getGoodsName() {
    return goodsName;
  }

  public void setGoodsName(String goodsName) {
    this.goodsName = goodsName;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getExtension() {
    return extension;
  }

  public void setExtension(String extension) {
    this.extension = extension;
  }
}
