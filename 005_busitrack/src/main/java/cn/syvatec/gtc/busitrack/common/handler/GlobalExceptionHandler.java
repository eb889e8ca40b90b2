/*
 * Turns exceptions escaping controllers into ResultBean2 bodies, always with HTTP 200. Validation
 * failures go to a dedicated handler that reports only the first field error. Everything else
 * reaches a catch-all that logs the stack trace and wraps the exception. Spring picks the most
 * specific matching handler, so MethodArgumentNotValidException and BindException reach the second
 * method even though the first also lists Exception.
 */
package cn.syvatec.gtc.busitrack.common.handler;

import cn.syvatec.gtc.busitrack.common.ResultBean2;
import cn.syvatec.gtc.busitrack.common.exception.JSONMessageException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class GlobalExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    @ExceptionHandler(value = {Exception.class, JSONMessageException.class})
    @ResponseStatus(value = HttpStatus.OK)
    public ResultBean2 exception(Exception e) {
        log.error("全局异常信息 ex={}", e.getMessage(), e);
        return new ResultBean2(e);
    }

    @ExceptionHandler(value = {MethodArgumentNotValidException.class, BindException.class})
    @ResponseStatus(value = HttpStatus.OK)
    public ResultBean2 bodyValidExceptionHandler(Exception exception) {
        // Both exception types expose getBindingResult; the cast picks the right source based on
        // the runtime type.
        BindingResult result = exception instanceof MethodArgumentNotValidException
                ? ((MethodArgumentNotValidException) exception).getBindingResult()
                : ((BindException) exception).getBindingResult();
        List<FieldError> fieldErrors = result.getFieldErrors();
        ResultBean2 resultBean2=new ResultBean2();
        resultBean2.setSuccess(false);
        // Only the first field error's message is reported. When the result holds only
        // object-level errors, the list is empty and get(0) throws IndexOutOfBoundsException.
        resultBean2.setMsg(fieldErrors.get(0).getDefaultMessage());
        log.warn(fieldErrors.get(0).getDefaultMessage());
        return resultBean2;
    }


}
