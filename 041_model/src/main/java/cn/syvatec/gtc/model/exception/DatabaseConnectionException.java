/*
 * Checked exception for a database connection that cannot be set up, with or without a cause.
 */
package cn.syvatec.gtc.model.exception;

/**
 * 数据库连接异常（连接信息不全、驱动未找到或无法连接）
 */
public class DatabaseConnectionException extends Exception {
    public DatabaseConnectionException(String message) {
        super(message);
    }

    public DatabaseConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
