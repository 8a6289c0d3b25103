/*
 * A checked SDK error that carries an int error code along with its message. The two constructors
 * that take a cause turn its stack trace into text, keep that text in stackTrace, and log the
 * code, the message, any response and the trace through LogUtil.Info.i. The two-argument
 * constructor logs nothing.
 */
package com.evretro.official.d;

import com.evretro.official.common.SdkState;
import com.evretro.official.util.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkException extends Exception {

    private static final String TAG = SdkException.class.getSimpleName();

    protected int errorCode;

    protected String stackTrace;

    public SdkException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    /**
     * The cause goes only into stackTrace and not to super, so getCause() returns null; t must not
     * be null, because stackTraceToString calls t.printStackTrace.
     */
    public SdkException(int errorCode, String msg, Throwable t) {
        super(msg);
        this.errorCode = errorCode;
        this.stackTrace = stackTraceToString(t);

        String errorInfo = "errorCode:" + errorCode + ", " + msg + ", " + stackTrace;
        LogUtil.Info.i(TAG, errorInfo);
        if (!SdkState.isInitDone()) {
            return;
        }
    }

    public SdkException(int errorCode, String msg, String response, Throwable t) {
        super(msg);
        this.errorCode = errorCode;
        this.stackTrace = stackTraceToString(t);

        String errorInfo = "errorCode:" + errorCode + ", " + msg + ", " + response + ", " + stackTrace;
        LogUtil.Info.i(TAG, errorInfo);
        if (!SdkState.isInitDone()) {
            return;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String stackTraceToString(Throwable t) {
        StringWriter errors = new StringWriter();
        t.printStackTrace(new PrintWriter(errors));
        return errors.toString();
    }
}
