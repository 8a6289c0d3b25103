package com.evretro.official.common;

import android.content.Context;
import android.view.View;

import com.evretro.official.vo.AppInfo;
import com.evretro.official.vo.PayBean;
import com.evretro.official.vo.UserBean;

/**
 * The SDK's shared state. Every field is static and lives as long as the process.
 */
public class SdkState {

    /**
     * Key of the host list that Constant.Api.getHosts reads.
     */
    public static String hostLang = "cn";

    /**
     * This device's network address, refreshed before each role upload.
     */
    public static String netIp;

    /**
     * True while a user is logged in.
     */
    public static boolean isLogin = false;

    /**
     * Init state: 0 not started, 1 running, 2 done.
     */
    public static int initState = 0;

    /**
     * The game activity that xwInit was given.
     */
    public static Context context;

    /**
     * Picks the test host when the host list is first built.
     */
    public static boolean testHost = false;

    public static AppInfo appInfo;

    /**
     * The logged-in user, null while nobody is.
     */
    public static UserBean user;

    /**
     * The order that PayActivity pays.
     */
    public static PayBean payBean;

    /**
     * The view that shows a new account, and the account's name: ScreenShotUtil saves the view as
     * a picture under that name.
     */
    public static View accountView;

    public static String accountName;

    /**
     * True once init has succeeded.
     */
    public static boolean isInitDone() {
        return initState == 2;
    }
}
