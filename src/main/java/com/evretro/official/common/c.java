package com.evretro.official.common;

/**
 * Base url of the current host.
 */
public class c {

    public static String a() {
        return Constant.Api.getHosts().get(0).url;
    }
}
