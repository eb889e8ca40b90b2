/*
 * Signals a failed service call; when it escapes a Spring MVC handler, Spring answers with HTTP
 * 400 Bad Request.
 */
package cn.syvatec.gtc.formcenter.exception;

import cn.syvatec.gtc.feign.common.exception.ResponseException;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * @description  服务对接异常类
 */
@ResponseStatus(code = HttpStatus.BAD_REQUEST)
public class ApiException extends ResponseException {

    public ApiException(String message) {
        super(message);
    }
}
