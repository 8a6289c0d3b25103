package com.evretro.official.util;

import android.content.Context;
import android.widget.Toast;

public class UiUtil {

    public static void xwToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The text of the string resource with this name.
     */
    public static String getString(Context context, String name) {
        return context.getString(ResourcesUtil.getInstance(context).getString(name));
    }
}
