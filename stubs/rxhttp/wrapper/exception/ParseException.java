// Stand-in for RxHttp's rxhttp.wrapper.exception.ParseException: an answer the server marked as failed.
package rxhttp.wrapper.exception;

import java.io.IOException;

public class ParseException extends IOException {

    private final String errorCode;

    public ParseException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
