package com.bytedance.applog;

import android.util.Log;

/**
 * Stand-in for AppLog's game events: it logs each event under the tag "AppLog".
 */
public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        Log.d(AppLog.TAG, "register method=" + method + " success=" + isSuccess);
    }

    public static void onEventPurchase(String orderId, String productId, String productName, int paySum,
                                       String payType, String payMethod, boolean paySuccess, int payCode) {
        Log.d(AppLog.TAG, "purchase order=" + orderId + " product=" + productId + " sum=" + paySum + " success=" + paySuccess);
    }
}
