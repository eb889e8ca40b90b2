/*
 * Unchecked exception for model metadata errors, so callers need not declare it.
 */
package cn.syvatec.gtc.model.exception;

/**
 * 模型元数据异常
 */
public class MetaException extends RuntimeException {
    public MetaException() {
    }

    public MetaException(String message) {
        super(message);
    }

    public MetaException(String message, Throwable cause) {
        super(message, cause);
    }
}
