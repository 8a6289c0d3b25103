/*
 * Payment reply holding four public strings: message, pay, call and refererUrl.
 */
package com.evretro.official.dto;

import android.support.annotation.Keep;

public class PayResponse extends BaseResponse {

    @Keep()
    public String message;

    @Keep()
    public String pay;

    @Keep()
    public String call;

    @Keep()
    public String refererUrl;

}
