package com.xw.h2bridge.Vo;

/**
 * Stand-in for the host bridge's pay data object, filled from the game's JSON.
 */
public class XPayInfoVo extends JsonVo {
    public String roleId;
    public String roleLv;
    public String roleName;
    public String serverId;
    public String money;
    public String goodsId;
    public String productName;
    public String order;
    public String extrainfo;
}
