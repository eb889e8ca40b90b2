package cn.syvatec.gtc.feign.common.exception;

/**
 * Base of the services' own errors; a subclass's @ResponseStatus sets the HTTP status the caller
 * gets, and the message becomes the "message" of the error body.
 */
public class ResponseException extends RuntimeException {

    private final int code;

    private final Object[] errors;

    public ResponseException(String message) {
        this(message, 0);
    }

    public ResponseException(int code, String message) {
        this(message, code);
    }

    public ResponseException(String message, int code, Object... errors) {
        super(message);
        this.code = code;
        this.errors = errors;
    }

    public int getCode() {
        return code;
    }

    public Object[] getErrors() {
        return errors;
    }
}
