package com.alibaba.sdk.android.push.huawei;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the push service's Huawei vendor channel: it takes the registration and logs it.
 */
public class HuaWeiRegister {

    public static void register(Application application) {
        Log.d("PushStub", "huawei channel registered for " + application.getPackageName());
    }
}
