package com.tencent.ysdk.api;

import android.app.ActivityThread;
import android.content.SharedPreferences;

import com.tencent.ysdk.framework.common.ePlatform;

import java.util.UUID;

/**
 * Stand-in for Tencent YSDK, a sign-in service not rebuilt here. login(Guest) signs the player in
 * as this install's guest: an id kept in the app's SharedPreferences, with a fresh token each
 * login. Before init, a login fails.
 */
public class YSDKApi {

    private static boolean initialised;
    private static UserListener userListener;
    private static AntiAddictListener antiAddictListener;

    public static void init() {
        initialised = true;
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static void login(ePlatform platform) {
        UserLoginRet ret = new UserLoginRet();
        if (!initialised) {
            ret.flag = 1;
            ret.msg = "YSDK not initialised";
        } else {
            SharedPreferences store = ActivityThread.currentApplication().getSharedPreferences("ysdk_stub", 0);
            ret.openId = store.getString("guestId", null);
            if (ret.openId == null) {
                ret.openId = "guest_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                store.edit().putString("guestId", ret.openId).apply();
            }
            ret.accessToken = UUID.randomUUID().toString();
            ret.msg = platform + " login";
        }
        if (userListener != null) {
            userListener.onLoginNotify(ret);
        }
    }
}
