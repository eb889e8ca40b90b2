/*
 * Exception for an unexpected failure while recalling a task, mapped by @ResponseStatus to HTTP
 * 417 Expectation Failed.
 */
package cn.syvatec.gtc.workflow.manage.exception;

import cn.syvatec.gtc.feign.common.exception.ResponseException;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * 追回异常，不预期错误，追回节点有问题
 *
 */
@ResponseStatus(code = HttpStatus.EXPECTATION_FAILED)
public class FetchBackException extends ResponseException {
    public FetchBackException(String message) {
        super(message);
    }

    /**
     * Hands an explicit status code to ResponseException together with the message.
     */
    public FetchBackException(int status, String message) {
        super(status, message);
    }
}
