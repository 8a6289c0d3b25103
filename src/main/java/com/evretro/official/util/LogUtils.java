package com.evretro.official.util;

/**
 * Debug switch of the SDK's logging. Api sets it from the "log" key of channel.properties.
 */
public class LogUtils {

    public static boolean isDebug = false;
}
