/*
 * Unchecked exception whose getMessage returns exactly the string given at construction.
 */
package cn.syvatec.gtc.gis.core.exception;

/**
 * 自定义解析异常
 *
 */
public class JSONMessageException extends RuntimeException {
    private final String msg;

    public JSONMessageException(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return msg;
    }

}
