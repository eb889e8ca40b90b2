/*
 * General-purpose exception that carries a message; its @ResponseStatus makes Spring MVC answer
 * with HTTP 400 Bad Request.
 */
package cn.syvatec.gtc.bpmnio.define.exception;

import cn.syvatec.gtc.feign.common.exception.ResponseException;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * 通用异常
 *
 */
@ResponseStatus(code = HttpStatus.BAD_REQUEST)
public class GeneralExcepion extends ResponseException {
    public GeneralExcepion(String message) {
        super(message);
    }
}
