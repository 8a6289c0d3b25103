package com.gism.sdk.callback;

/**
 * Stand-in for GismSDK's OAID callback.
 */
public interface onOaidGetCallback {

    void onOaidGet(String oaid);
}
