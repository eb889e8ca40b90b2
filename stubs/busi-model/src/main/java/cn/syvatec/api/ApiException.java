package cn.syvatec.api;

/**
 * Stand-in for the SDK's call failure.
 */
public class ApiException extends Exception {
    private final String errMsg;

    public ApiException(String errMsg, Throwable cause) {
        super(errMsg, cause);
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
