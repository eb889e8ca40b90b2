/*
 * Message-only exception. Its ResponseStatus annotation makes Spring MVC answer with HTTP 400 when
 * the exception leaves a handler unhandled.
 */
package cn.syvatec.gtc.util.exception;

import cn.syvatec.gtc.feign.common.exception.ResponseException;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Spring Boot 可以像 Spring MVC 一样使用 @ExceptionHandler
 * 
 */
@ResponseStatus(code = HttpStatus.BAD_REQUEST)
public class ApiException extends ResponseException {

    public ApiException(String message){
        super(message);
    }
}
