/*
 * Exception for client data that refers to something absent, mapped by @ResponseStatus to HTTP 404
 * Not Found.
 */
package cn.syvatec.gtc.workflow.manage.exception;

import cn.syvatec.gtc.feign.common.exception.ResponseException;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * 404错误
 * 描述：报错客户端过来的数据信息错误
 *
 */
@ResponseStatus(code = HttpStatus.NOT_FOUND)
public class NotFountException extends ResponseException {

    public NotFountException(String message) {
        super(message);
    }

    /**
     * Protected, so only subclasses and this package can pass a custom code to ResponseException.
     */
    protected NotFountException(int code, String message) {
        super(code, message);
    }
}
