/*
 * Exception raised when a search fails; Spring answers with HTTP 303 See Other when it leaves a
 * web handler.
 */
package cn.syvatec.gtc.log.exception;

import cn.syvatec.gtc.feign.common.exception.ResponseException;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.SEE_OTHER)
public class QueryException extends ResponseException {

    public QueryException(String message) {
        super(message);
    }
}
