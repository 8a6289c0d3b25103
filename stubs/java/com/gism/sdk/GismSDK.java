package com.gism.sdk;

import com.gism.sdk.callback.onOaidGetCallback;

/**
 * Stand-in for GismSDK's device id source: a device that offers no OAID answers the all-zero id.
 */
public class GismSDK {

    public static void getOaid(onOaidGetCallback callback) {
        callback.onOaidGet("00000000-0000-0000-0000-000000000000");
    }
}
