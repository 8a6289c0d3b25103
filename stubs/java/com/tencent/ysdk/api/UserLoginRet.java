package com.tencent.ysdk.api;

/**
 * Stand-in for YSDK's login result: flag 0 is success, with the guest's id and token.
 */
public class UserLoginRet {
    public int flag;
    public String msg;
    public String openId;
    public String accessToken;
}
