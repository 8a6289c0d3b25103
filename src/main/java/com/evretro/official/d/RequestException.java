package com.evretro.official.d;

/**
 * The error a request ends in: getErrorCode() is its code, getMessage() its text.
 */
public class RequestException extends SdkException {

    public RequestException(int errorCode, String msg) {
        super(errorCode, msg);
    }

    public RequestException(int errorCode, String msg, Throwable t) {
        super(errorCode, msg, t);
    }
}
