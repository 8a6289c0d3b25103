/*
 * Real-name reply; isRealName is a String while openRealName is a boolean, and age and ageType are
 * ints, the same types as in LoginResponse.
 */
package com.evretro.official.dto;

import android.support.annotation.Keep;

public class RealNameResponse extends BaseResponse {

    @Keep()
    public boolean openRealName;

    /**
     * 是否实名认证
     */
    @Keep()
    public String isRealName;

    @Keep()
    public int age;

    /**
     * 年龄分类
     */
    @Keep()
    public int ageType;

    /**
     * 生日年月日
     */
    @Keep()
    public String birthday;

}
