/*
 * Exception for client-side request problems; @ResponseStatus maps it to HTTP 400 Bad Request when
 * Spring MVC handles it.
 */
package cn.syvatec.gtc.workflow.manage.exception;

import cn.syvatec.gtc.feign.common.exception.ResponseException;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * 400错误，报错于客户端的一些问题
 *
 */
@ResponseStatus(code = HttpStatus.BAD_REQUEST)
public class ApiException extends ResponseException {
    public ApiException(String message) {
        super(message);
    }

}
