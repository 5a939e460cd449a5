package com.galdara.itsg.netconfig;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * An error consumer for requests that handles the error as an ErrorInfo.
 */
public interface OnError extends Consumer<Throwable> {

    void handleError(ErrorInfo errorInfo);
}
