/*
 * Holds one public string, content, for the real-name rule reply.
 */
package com.evretro.official.dto;

import android.support.annotation.Keep;

public class RealNameRuleResponse extends BaseResponse {

    @Keep()
    public String content;

}
