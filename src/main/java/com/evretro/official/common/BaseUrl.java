package com.evretro.official.common;

/**
 * Base url of the current host.
 */
public class BaseUrl {

    public static String get() {
        return Constant.Api.getHosts().get(0).url;
    }
}
