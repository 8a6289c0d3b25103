/*
 * Init reply with an access token, debug and pay-report flags, the ttAppName and ttAppId strings,
 * and the ttOpen and ttType ints.
 */
package com.evretro.official.dto;

import android.support.annotation.Keep;

public class InitializeResponse extends BaseResponse {

    @Keep()
    public String accessToken;

    @Keep()
    public boolean isDebug;

    @Keep()
    public boolean payReport;

    @Keep()
    public String ttAppName;

    @Keep()
    public String ttAppId;

    @Keep()
    public int ttOpen;

    @Keep()
    public int ttType;


}
