/*
 * Turns exceptions that escape Spring controllers into ResultBean response bodies with an HTTP
 * status. Validation failures from request bodies or bound parameters get a 400 that reports the
 * first field error's message. Any other exception, BusinessException included, gets a 500
 * carrying the exception's own message and is logged with its stack trace.
 */
package cn.syvatec.gtc.dg.dw.mdb.common.handler;

import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.dw.mdb.common.exception.BusinessException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.validation.BindException;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * @description 全局异常增强
 **/
@RestControllerAdvice
public class GlobalExceptionHandler {
    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    /**
     * Spring picks the handler whose declared exception type is closest in the hierarchy, so
     * validation exceptions still reach the 400 handler below even though Exception also matches
     * them.
     */
    @ExceptionHandler({Exception.class, BusinessException.class})
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public ResultBean exception(Exception e) {
        log.error("全局异常信息 ex={}", e.getMessage(), e);
        return new ResultBean(e.getMessage());
    }

    @ExceptionHandler({MethodArgumentNotValidException.class, BindException.class})
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public ResultBean bodyValidExceptionHandler(Exception exception) {
        // Both types expose a BindingResult, and only its first field error is used, so a request
        // with several invalid fields gets one message. If the result holds only object-level
        // errors, the list is empty and get(0) throws IndexOutOfBoundsException.
        List<FieldError> fieldErrors = (exception instanceof MethodArgumentNotValidException
                ? ((MethodArgumentNotValidException) exception).getBindingResult()
                : ((BindException) exception).getBindingResult()).getFieldErrors();
        ResultBean result = new ResultBean();
        result.setMsg(fieldErrors.get(0).getDefaultMessage());
        log.warn(fieldErrors.get(0).getDefaultMessage());
        return result;
    }
}
