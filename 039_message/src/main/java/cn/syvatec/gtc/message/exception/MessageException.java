/*
 * Business exception carrying a message, a code and error details; Spring answers with HTTP 303
 * when it escapes a handler unhandled.
 */
package cn.syvatec.gtc.message.exception;

import cn.syvatec.gtc.feign.common.exception.ResponseException;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(code = HttpStatus.SEE_OTHER)
public class MessageException extends ResponseException {
    public MessageException(String message) {
        super(message);
    }

    public MessageException(String message, int code, Object... errors) {
        super(message, code, errors);
    }
}
