package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push service's Meizu vendor channel: it takes the registration and logs it.
 */
public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
        Log.d("PushStub", "Meizu channel registered: " + appId);
    }
}
