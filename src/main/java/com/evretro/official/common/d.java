package com.evretro.official.common;

import android.content.Context;
import android.view.View;

import com.evretro.official.vo.AppInfo;
import com.evretro.official.vo.PayBean;
import com.evretro.official.vo.UserBean;

/**
 * The SDK's shared state. Every field is static and lives as long as the process.
 */
public class d {

    /**
     * Key of the host list that Constant.Api.getHosts reads.
     */
    public static String a = "cn";

    /**
     * This device's network address, refreshed before each role upload.
     */
    public static String c;

    /**
     * True while a user is logged in.
     */
    public static boolean e = false;

    /**
     * Init state: 0 not started, 1 running, 2 done.
     */
    public static int f = 0;

    /**
     * The game activity that xwInit was given.
     */
    public static Context g;

    /**
     * Picks the test host when the host list is first built.
     */
    public static boolean l = false;

    public static AppInfo n;

    /**
     * The logged-in user, null while nobody is.
     */
    public static UserBean o;

    /**
     * The order that PayActivity pays.
     */
    public static PayBean q;

    /**
     * The view that shows a new account, and the account's name: ScreenShotUtil saves the view as
     * a picture under that name.
     */
    public static View t;

    public static String u;

    /**
     * True once init has succeeded.
     */
    public static boolean a() {
        return f == 2;
    }
}
