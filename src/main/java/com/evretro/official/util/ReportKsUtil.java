package com.evretro.official.util;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Kuaishou ad platform's report SDK, which is not part of this build: it logs
 * what it would report.
 */
public class ReportKsUtil {

    private static final String TAG = "xw_Report";

    public static void init(Context context, String appName, String aid, String channel) {
        Log.d(TAG, "initsucc ks: channel --- " + channel + " Aid --- " + aid);
    }
}
