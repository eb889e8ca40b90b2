/*
 * Unchecked exception for entity create, read, update and delete failures, built with a message
 * and cause, a message alone, or nothing.
 */
package cn.syvatec.gtc.model.exception;

/**
 * 实体增删改查异常
 */
public class EntityCrudException extends RuntimeException {
    public EntityCrudException(String message, Throwable cause) {
        super(message, cause);
    }

    public EntityCrudException(String message) {
        super(message);
    }

    public EntityCrudException() {
    }

}
