package com.evretro.official.util;

import android.util.Log;

/**
 * The SDK's log. Lines are written only while LogUtils.isDebug is set.
 */
public class LogUtil {

    public static class Info {

        public static void i(String tag, String msg) {
            if (LogUtils.isDebug) {
                Log.i(tag, msg);
            }
        }
    }
}
