/*
 * Adds no fields; only the type marks a report reply.
 */
package com.evretro.official.dto;

public class ReportResponse extends BaseResponse {

}
