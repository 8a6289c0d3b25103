package com.evretro.official.d;

/**
 * The error a request ends in: a() is its code, getMessage() its text.
 */
public class d extends SdkException {

    public d(int errorCode, String msg) {
        super(errorCode, msg);
    }

    public d(int errorCode, String msg, Throwable t) {
        super(errorCode, msg, t);
    }

    public int a() {
        return errorCode;
    }
}
