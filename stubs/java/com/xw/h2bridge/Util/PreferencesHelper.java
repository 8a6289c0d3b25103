package com.xw.h2bridge.Util;

import android.content.Context;

/**
 * Stand-in for the host bridge's PreferencesHelper: the same strings over SharedPreferences as the
 * SDK's own helper, which does the work.
 */
public class PreferencesHelper extends com.evretro.official.util.PreferencesHelper {

    public PreferencesHelper(Context context, String name) {
        super(context, name);
    }
}
