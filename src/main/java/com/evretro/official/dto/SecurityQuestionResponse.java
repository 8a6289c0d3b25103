/*
 * Adds no fields; only the type marks a security-question reply.
 */
package com.evretro.official.dto;

public class SecurityQuestionResponse extends BaseResponse {

}
