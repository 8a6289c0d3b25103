/*
 * Adds no fields; only the type marks a gift-receive reply.
 */
package com.evretro.official.dto;

public class GiftGetResponse extends BaseResponse {

}
