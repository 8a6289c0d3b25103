/*
 * Adds no fields; only the type marks a reset-password reply.
 */
package com.evretro.official.dto;

public class ResetPasswordResponse extends BaseResponse {

}
