/*
 * Adds no fields; only the type marks an upload reply.
 */
package com.evretro.official.dto;

public class UploadResponse extends BaseResponse {

}
