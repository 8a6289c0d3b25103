/*
 * Registration reply with userId, userName and password, the same fields as
 * OneKeyRegisterResponse.
 */
package com.evretro.official.dto;

import android.support.annotation.Keep;

public class RegisterResponse extends BaseResponse {

    @Keep()
    public String userId;

    @Keep()
    public String userName;

    @Keep()
    public String password;

}
