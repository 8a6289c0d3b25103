package com.xw.h2bridge.Common;

import android.util.Log;

import java.lang.reflect.Field;

/**
 * Stand-in for the host bridge's SdkCallBack, which hands a result to the game. Here it logs the
 * result's name and fields under the tag "SdkCallBack", so a run shows what the game was handed.
 */
public class SdkCallBack {

    public static void onResultCallback(String name, Object result) {
        StringBuilder line = new StringBuilder(name);
        if (result != null) {
            for (Field field : result.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                try {
                    line.append(' ').append(field.getName()).append('=').append(field.get(result));
                } catch (IllegalAccessException e) {
                    line.append(' ').append(field.getName()).append("=?");
                }
            }
        }
        Log.i("SdkCallBack", line.toString());
    }
}
