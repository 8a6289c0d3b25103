package com.evretro.official.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Finds the app's resources by name, so the SDK needs no R class of its own.
 */
public class ResourcesUtil {

    private static ResourcesUtil instance;
    private final Context context;

    private ResourcesUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ResourcesUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ResourcesUtil(context);
        }
        return instance;
    }

    public Resources getResources() {
        return context.getResources();
    }

    /**
     * The id of the string resource with this name, 0 when there is none.
     */
    public int getString(String name) {
        return getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
