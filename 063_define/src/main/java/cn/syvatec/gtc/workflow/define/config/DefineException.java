package cn.syvatec.gtc.workflow.define.config;

import cn.syvatec.gtc.feign.common.exception.ResponseException;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Spring answers with HTTP 303 when this escapes a request handler.
 */
@ResponseStatus(code = HttpStatus.SEE_OTHER)
public class DefineException extends ResponseException {
    protected DefineException(String message) {
        super(message);
    }
}
