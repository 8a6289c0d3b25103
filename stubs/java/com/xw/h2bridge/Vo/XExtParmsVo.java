package com.xw.h2bridge.Vo;

/**
 * Stand-in for the host bridge's role data object, filled from the game's JSON.
 */
public class XExtParmsVo extends JsonVo {
    public String action;
    public String serverId;
    public String serverName;
    public String roleName;
    public String roleId;
    public String roleLv;
    public String vipLv;
    public String curGold;
    public String partyName;
}
