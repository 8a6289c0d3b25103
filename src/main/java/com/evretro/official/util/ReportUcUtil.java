package com.evretro.official.util;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the UC ad platform's report SDK, which is not part of this build: it logs what
 * it would report.
 */
public class ReportUcUtil {

    private static final String TAG = "xw_Report";

    public static void init(Context context, String appName, String aid, String channel) {
        Log.d(TAG, "initsucc uc: channel --- " + channel + " Aid --- " + aid);
    }

    public static void reportRegister(String method, boolean isOpenSuccess) {
        Log.d(TAG, "registersucc uc: method --- " + method);
    }

    public static void reportPay(String orderId, String productId, String productName, int paySum, String payType, String payMethod, boolean paySuccess, int payCode) {
        Log.d(TAG, "paysucc uc: order --- " + orderId + " sum --- " + paySum);
    }

    public static void onLaunchApp() {
        Log.d(TAG, "onLaunchApp uc");
    }
}
