/*
 * Empty supertype shared by the response classes here; it declares no fields or methods.
 */
package com.evretro.official.dto;

public class BaseResponse {

}
