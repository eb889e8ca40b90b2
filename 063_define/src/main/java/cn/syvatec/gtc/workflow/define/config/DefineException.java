package cn.syvatec.gtc.workflow.define.config;

import cn.syvatec.gtc.feign.common.exception.ResponseException;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Spring answers with HTTP 400 when this escapes a request handler.
 */
@ResponseStatus(code = HttpStatus.BAD_REQUEST)
public class DefineException extends ResponseException {
    protected DefineException(String message) {
        super(message);
    }
}
