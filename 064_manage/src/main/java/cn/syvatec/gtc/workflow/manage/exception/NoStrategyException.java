/*
 * Passes a message, and optionally a numeric error code, up to ResponseException; Spring MVC
 * answers with HTTP 417 Expectation Failed when it escapes uncaught.
 */
package cn.syvatec.gtc.workflow.manage.exception;

import cn.syvatec.gtc.feign.common.exception.ResponseException;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * @description 自定义异常
 */
@ResponseStatus(code = HttpStatus.EXPECTATION_FAILED)
public class NoStrategyException extends ResponseException {
    public NoStrategyException(String message) {
        super(message);
    }

    public NoStrategyException(int errorCode, String message) {
        super(errorCode, message);
    }
}
