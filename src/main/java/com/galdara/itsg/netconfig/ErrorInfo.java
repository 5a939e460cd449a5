package com.galdara.itsg.netconfig;

import rxhttp.wrapper.exception.ParseException;

/**
 * What went wrong with a request: the server's code and msg, or -1 and the exception's message.
 */
public class ErrorInfo {

    private int errorCode = -1;
    private final String errorMsg;

    public ErrorInfo(Throwable throwable) {
        this.errorMsg = throwable.getMessage();
        if (throwable instanceof ParseException) {
            errorCode = Integer.parseInt(((ParseException) throwable).getErrorCode());
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
