package com.evretro.official.util;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Baidu ad platform's report SDK, which is not part of this build: it logs what
 * it would report.
 */
public class ReportBdUtil {

    private static final String TAG = "xw_Report";

    public static void init(Context context, String appName, String aid, String channel) {
        Log.d(TAG, "initsucc bd: channel --- " + channel + " Aid --- " + aid);
    }

    public static void reportRegister(String method, boolean isOpenSuccess) {
        Log.d(TAG, "registersucc bd: method --- " + method);
    }

    public static void reportPay(String orderId, String productId, String productName, int paySum, String payType, String payMethod, boolean paySuccess, int payCode) {
        Log.d(TAG, "paysucc bd: order --- " + orderId + " sum --- " + paySum);
    }

    public static void reportResume(Context context) {
        Log.d(TAG, "reportResume bd");
    }
}
