package com.tencent.ysdk.api;

/**
 * Stand-in for YSDK's user listener, which hears how a login ended.
 */
public interface UserListener {

    void onLoginNotify(UserLoginRet ret);
}
