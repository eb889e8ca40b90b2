/*
 * Unchecked exception carrying a message. GlobalExceptionHandler turns it into a ResultBean2
 * reply.
 */
package cn.syvatec.gtc.busitrack.common.exception;

/**
 * <p>
 * 用于返回JSON数据的异常类
 * </p>
 *
 */
public class JSONMessageException extends RuntimeException {
    public JSONMessageException() {
    }

    public JSONMessageException(String message) {
        super(message);
    }
}
