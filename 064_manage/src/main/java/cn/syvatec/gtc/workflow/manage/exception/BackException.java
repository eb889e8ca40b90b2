/*
 * Exception for an unexpected failure while sending a task back; @ResponseStatus maps it to HTTP
 * 417 Expectation Failed.
 */
package cn.syvatec.gtc.workflow.manage.exception;

import cn.syvatec.gtc.feign.common.exception.ResponseException;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * 退回异常，不预期错误，退回节点有问题
 *
 */
@ResponseStatus(code = HttpStatus.EXPECTATION_FAILED)
public class BackException extends ResponseException {
    public BackException(String message) {
        super(message);
    }

    /**
     * Passes an explicit status code on to ResponseException alongside the message.
     */
    public BackException(int status, String message) {
        super(status, message);
    }
}
