/*
 * Wraps the ByteDance AppLog library: init configures and starts it, and reportResume and
 * reportPause pass lifecycle calls to it. reportRegister and reportPay send game register and
 * purchase events through GameReportHelper, and each method writes a debug log under one shared
 * tag. ReportHelper reaches these methods when its type is 1.
 */
package com.evretro.official.util;

import android.content.Context;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ******************************************
 * description: 聚合平台 报送统计工具类
 * ******************************************
 */


public class ReportTtUtil {

    private static final String TAG = "xw_Report";

    public static void init(Context context, String appName, String aid, String channel) {
        // The aid and channel go straight into InitConfig; setUriConfig(0) and setEnablePlay(true)
        // are fixed for every caller.
        InitConfig config = new InitConfig(aid, channel);
        config.setUriConfig(0);
        config.setEnablePlay(true);
        AppLog.init(context, config);
        Log.d(TAG, "initsucc tt ");
        // Integer.parseInt runs only for this log line, after AppLog.init has already been called,
        // so a non-numeric aid throws NumberFormatException at this point.
        Log.d(TAG, "init: channel --- " + channel + " Aid --- " + Integer.parseInt(aid));
    }




    public static void reportResume(Context context) {
        Log.d(TAG, "reportResume tt");
        AppLog.onResume(context);
    }

    public static void reportPause(Context context) {
        Log.d(TAG, "reportPause tt");
        AppLog.onPause(context);
    }

    /**
     * 注册统计上报
     */
    public static void reportRegister(String method, boolean isOpenSuccess) {
        GameReportHelper.onEventRegister(method, isOpenSuccess);
        Log.d(TAG, "registersucc tt");
        Log.d(TAG, "reportRegister:  method --- " + method);
    }

    /**
     * 支付统计上报
     */
    public static void reportPay(String orderId, String productId, String productName, int paySum, String payType, String payMethod, boolean paySuccess, int payCode) {
        // The arguments pass to onEventPurchase in the same order; only payCode is logged.
        GameReportHelper.onEventPurchase(orderId, productId, productName, paySum, payType, payMethod, paySuccess, payCode);
        Log.d(TAG, "paysucc tt "+ payCode);
    }

    /**
     * 等级上报
     */
    public static void reportUpdateLevel(int level) {
        Log.d(TAG, "levelsucc");
    }

    /**
     * 创角统计上报
     */
    public static void createAccount(String newroleId, boolean isSuccess) {
        Log.d(TAG, "createRolesucc");
    }

    /**
     * 创角统计上报
     */
    public void createAccount2(String newroleId) {
        JSONObject json = new JSONObject();
        try {
            json.put("gamerole_id", newroleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
