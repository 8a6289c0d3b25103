/*
 * Adds no fields; only the type marks a security-validate reply.
 */
package com.evretro.official.dto;

public class SecurityValidateResponse extends BaseResponse {

}
