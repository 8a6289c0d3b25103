/*
 * Reply envelope holding an int code, a message and an untyped data payload.
 */
package com.evretro.official.dto;

import android.support.annotation.Keep;

public class AesBean {

    @Keep()
    public int code;

    @Keep()
    public String message;

    @Keep()
    public Object data;
}
