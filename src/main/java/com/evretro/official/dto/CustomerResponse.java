/*
 * Customer-service contact details as four public strings: email, tel, group and qq.
 */
package com.evretro.official.dto;

import android.support.annotation.Keep;

public class CustomerResponse extends BaseResponse {

    @Keep()
    public String email;

    @Keep()
    public String tel;

    @Keep()
    public String group;

    @Keep()
    public String qq;

}
