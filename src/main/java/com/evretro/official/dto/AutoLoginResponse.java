/*
 * Adds no fields to BaseResponse; only the type marks an auto-login reply.
 */
package com.evretro.official.dto;

public class AutoLoginResponse extends BaseResponse {

}
