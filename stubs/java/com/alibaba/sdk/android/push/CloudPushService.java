package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the Alibaba cloud push service, a push service not rebuilt here: register gives
 * this install a device id, kept in its SharedPreferences, and reports success on the main thread.
 */
public class CloudPushService {

    private String deviceId;

    public void register(Context context, final CommonCallback callback) {
        SharedPreferences store = context.getSharedPreferences("push_stub", Context.MODE_PRIVATE);
        deviceId = store.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("deviceId", deviceId).apply();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess("success");
            }
        });
    }

    public String getDeviceId() {
        return deviceId;
    }
}
