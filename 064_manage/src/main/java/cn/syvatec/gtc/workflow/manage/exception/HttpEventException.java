/*
 * Exception for a failed outgoing request; unlike its siblings it carries no @ResponseStatus
 * mapping.
 */
package cn.syvatec.gtc.workflow.manage.exception;

import cn.syvatec.gtc.feign.common.exception.ResponseException;

/**
 * 发起请求异常
 *
 */
public class HttpEventException extends ResponseException {


    public HttpEventException(String message) {
        super(message);
    }
}
