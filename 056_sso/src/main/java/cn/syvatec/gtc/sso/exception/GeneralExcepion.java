/*
 * Passes its message to ResponseException. The ResponseStatus annotation makes Spring MVC reply
 * with HTTP 400 when the exception escapes a handler.
 */
package cn.syvatec.gtc.sso.exception;

import cn.syvatec.gtc.feign.common.exception.ResponseException;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(code = HttpStatus.BAD_REQUEST)
public class GeneralExcepion extends ResponseException {

    public GeneralExcepion(String message) {
        super(message);
    }
}
