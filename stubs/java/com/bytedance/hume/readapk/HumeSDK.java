package com.bytedance.hume.readapk;

import android.content.Context;

/**
 * Stand-in for HumeSDK, which reads a channel packed into the installed APK. There is no APK
 * here, so it finds none, and the SDK falls back to channel.properties.
 */
public class HumeSDK {

    public static String getVersion() {
        return "stub";
    }

    public static String getChannel(Context context) {
        return null;
    }
}
