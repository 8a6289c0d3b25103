package com.xw.h2bridge.Common;

/**
 * Stand-in for the host bridge's SdkBridge: values the bridge hands on to the game.
 */
public class SdkBridge {

    /**
     * This install's push device id, once push registration succeeds.
     */
    public static String deviceId;
}
