/*
 * Sends request failures to SnowVideoFragment. accept passes each Throwable to
 * ErrorHandlers.reportError along with this handler, and handleError hands the ErrorInfo it
 * receives to the fragment's onError.
 */
package com.galdara.itsg.fragment.snowvideo;

import com.galdara.itsg.netconfig.ErrorHandlers;
import com.galdara.itsg.netconfig.ErrorInfo;
import com.galdara.itsg.netconfig.OnError;

public final class SnowVideoErrorHandler implements OnError {
    private final SnowVideoFragment fragment;

    public SnowVideoErrorHandler(SnowVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        try {
            this.fragment.onError(errorInfo);
        } catch (Throwable throwable) {
            // The fragment's onError declares throws Exception, so sneakyThrow rethrows the
            // failure with its original type instead of wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorHandlers.reportError(this, throwable);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
