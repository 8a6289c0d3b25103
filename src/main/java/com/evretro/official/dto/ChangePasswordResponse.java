/*
 * Adds no fields; only the type marks a change-password reply.
 */
package com.evretro.official.dto;

public class ChangePasswordResponse extends BaseResponse {

}
