package com.tencent.ysdk.api;

/**
 * Stand-in for YSDK's anti-addiction listener, which hears YSDK's play-time notices.
 */
public interface AntiAddictListener {

    void onTimeLimitNotify(String message);
}
