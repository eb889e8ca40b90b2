/*
 * Records each call to a method carrying LogAnnotation as a TrackLog row. doBefore stores the
 * start time in a per-thread holder. Then doAfterReturning or doAfterThrowing calls log, which
 * reads and clears that time, serialises the call arguments to JSON, marks success or failure and
 * saves the row through TrackLogRepo. Any exception raised while building or saving the row is
 * only written to the logger, so it never changes what the annotated method returns or throws.
 */
package cn.syvatec.gtc.busitrack.aop;

import cn.syvatec.gtc.busitrack.annotation.LogAnnotation;
import cn.syvatec.gtc.busitrack.dao.primary.TrackLogRepo;
import cn.syvatec.gtc.busitrack.entity.primary.TrackLog;
import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 日志代理，切面编程
 * </p>
 *
 */
@Aspect
@Component
public class LogAspect {

    private static final Logger log = LoggerFactory.getLogger(LogAspect.class);

    /**
     * Kept per thread so concurrent calls do not overwrite each other's start time. Each value
     * must be removed after use, because request threads are pooled and reused.
     */
    private final ThreadLocal<Date> startDateHolder = new ThreadLocal<>();

    @Autowired
    private TrackLogRepo trackLogRepo;

    /**
     * Binds the matched annotation instance to the parameter named logActuator, so every advice
     * below can read its type().
     */
    @Pointcut("@annotation(logActuator)")
    public void LogAspect(LogAnnotation logActuator) {
    }

    @Before(value = "LogAspect(logActuator)")
    public void doBefore(JoinPoint joinPoint, LogAnnotation logActuator) {
        // Records when the annotated method starts; log() reads this per-thread value as the request time.
        startDateHolder.set(DateUtil.date());
    }

    /**
     * Runs only when the annotated method returns normally; returnValue is bound from that
     * method's result.
     */
    @AfterReturning(returning = "returnValue", pointcut = "LogAspect(logActuator)")
    public void doAfterReturning(JoinPoint joinPoint, LogAnnotation logActuator, Object returnValue) {
        log(joinPoint, logActuator, returnValue, null);
    }

    /**
     * Runs when the annotated method throws. The exception still propagates to the caller after
     * this advice finishes.
     */
    @AfterThrowing(value = "LogAspect(logActuator)", throwing = "e")
    public void doAfterThrowing(JoinPoint joinPoint, LogAnnotation logActuator, Throwable e) {
        log(joinPoint, logActuator, null, e);
    }

    /**
     * 日志方法
     *
     * @param joinPoint
     * @param logAnnotation
     * @param returnValue
     * @param e
     */
    private void log(JoinPoint joinPoint, LogAnnotation logAnnotation, Object returnValue, Throwable e) {
        TrackLog trackLog = new TrackLog();
        try {
            trackLog.setBusiType(logAnnotation.type());
            // If doBefore did not run on this thread, get() yields null and the request time is
            // saved as null.
            trackLog.setRequestTime(startDateHolder.get());
            // Cleared straight after reading, so the next call on the same pooled thread cannot
            // pick up a stale start time.
            startDateHolder.remove();
            trackLog.setEndTime(DateUtil.date());
            // This is a static fastjson flag, so setting it affects every fastjson serialisation
            // in the process, not only this one.
            TypeUtils.compatibleWithJavaBean = true;
            // The whole argument array becomes one JSON array; for example, arguments "a" and 3
            // give ["a",3].
            String args = JSON.toJSONString(joinPoint.getArgs());
            trackLog.setRequestText(args);
            // Success defaults to true and is turned off only when a throwable was passed in. The
            // fail message is e.getMessage(), which may itself be null.
            trackLog.setSuccess(true);
            if (e != null) {
                trackLog.setSuccess(false);
                trackLog.setFailMessage(e.getMessage());
            }
            trackLogRepo.save(trackLog);
        } catch (Exception ex) {
            // Dumping the partly filled entity keeps whatever was collected, even though the save
            // failed.
            log.error(ex.getMessage());
            log.error(JSON.toJSONString(trackLog));
        }
    }

}
