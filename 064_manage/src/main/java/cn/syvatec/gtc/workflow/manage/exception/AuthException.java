/*
 * Signals a permission failure; the ResponseStatus annotation makes Spring MVC answer with HTTP
 * 403 Forbidden when it escapes a handler uncaught.
 */
package cn.syvatec.gtc.workflow.manage.exception;

import cn.syvatec.gtc.feign.common.exception.ResponseException;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * @description 权限异常
 */
@ResponseStatus(code = HttpStatus.FORBIDDEN)
public class AuthException extends ResponseException {

    public AuthException(String message) {
        super(message);
    }
}
