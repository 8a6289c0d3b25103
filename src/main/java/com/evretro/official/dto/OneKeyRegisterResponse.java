/*
 * One-key registration reply giving the new account's userId, userName and password as strings.
 */
package com.evretro.official.dto;

import android.support.annotation.Keep;

public class OneKeyRegisterResponse extends BaseResponse {

    @Keep()
    public String userId;

    @Keep()
    public String userName;

    @Keep()
    public String password;


}
