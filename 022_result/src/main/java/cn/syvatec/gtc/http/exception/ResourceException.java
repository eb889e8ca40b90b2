/*
 * Carries a failed service answer: the message becomes the exception's reason, and the status is
 * the one Spring responds with.
 */
package cn.syvatec.gtc.http.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.server.ResponseStatusException;

/**
 * 资源访问异常：抛出处理方法后以给定的 HTTP 状态应答
 */
public class ResourceException extends ResponseStatusException {

    public ResourceException(String message, HttpStatus status) {
        super(status, message);
    }
}
