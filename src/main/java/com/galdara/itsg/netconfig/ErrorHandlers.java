package com.galdara.itsg.netconfig;

public class ErrorHandlers {

    /**
     * Hands the throwable to the handler as an ErrorInfo.
     */
    public static void reportError(OnError onError, Throwable throwable) {
        onError.handleError(new ErrorInfo(throwable));
    }
}
