package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push service's MiPush vendor channel: it takes the registration and logs it.
 */
public class MiPushRegister {

    public static void register(Context context, String appId, String appKey) {
        Log.d("PushStub", "MiPush channel registered: " + appId);
    }
}
