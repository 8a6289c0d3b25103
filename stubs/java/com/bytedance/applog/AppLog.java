package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Bytedance AppLog, an ad report service not part of this build: it logs what it is
 * given under the tag "AppLog".
 */
public class AppLog {

    static final String TAG = "AppLog";

    public static void init(Context context, InitConfig config) {
        Log.d(TAG, "init aid=" + config.aid + " channel=" + config.channel + " uri=" + config.uriConfig + " play=" + config.enablePlay);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getSimpleName());
    }
}
