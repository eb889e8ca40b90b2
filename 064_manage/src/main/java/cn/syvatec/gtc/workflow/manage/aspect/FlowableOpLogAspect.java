/*
 * Intercepts every method annotated with FlowableOpLog and writes an operation log through
 * FlowableOpLogService before letting the method run. The annotation's key expression is resolved
 * against the call's actual arguments, and paramType decides whether that value is a task id, a
 * process instance id or a list of task ids. Because the log is written first, an entry exists
 * even when the target method then throws. Any failure while logging is only logged as a warning,
 * so it never blocks the business call.
 */
package cn.syvatec.gtc.workflow.manage.aspect;

import cn.syvatec.gtc.workflow.manage.annotation.FlowableOpLog;
import cn.syvatec.gtc.workflow.manage.service.FlowableOpLogService;
import cn.syvatec.gtc.workflow.utils.ElParser;

import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class FlowableOpLogAspect {
    private final static Logger logger = LoggerFactory.getLogger(FlowableOpLogAspect.class);

    @Autowired
    private FlowableOpLogService flowableOpLogService;

    @Around(value = "@annotation(flowableOpLog)")
    public Object doAround(ProceedingJoinPoint pjp, FlowableOpLog flowableOpLog) throws Throwable {
        Object result = null;
        try {
            String event = flowableOpLog.event();
            String paramType = flowableOpLog.paramType();
            // For example, key "#taskId" on a method with a taskId parameter of "t1" should
            // resolve to "t1", assuming ElParser accepts this form; the resolved value feeds every
            // branch below.
            Object key = getKey(flowableOpLog.key(), pjp);
            switch (paramType) {
                case "taskId":
                    flowableOpLogService.saveLogByTaskId(String.valueOf(key), event, null);
                    break;
                case "processInstanceId":
                    flowableOpLogService.saveLogByInstanceId(String.valueOf(key), event);
                    break;
                case "taskIds":
                    // If the resolved key is not a List, the cast throws ClassCastException, which
                    // the catch below turns into a warning.
                    flowableOpLogService.saveLogByTaskIds((List<String>)key, event);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            logger.warn("flowableOpLog", e);
        }
        // If the target method throws, the stack trace is printed and the failure passed on to the
        // caller.
        try {
            result = pjp.proceed();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            throw throwable;
        }
        return result;
    }

    /**
     * Pairs the intercepted method's parameter names with the argument values of this call by
     * position, then lets ElParser evaluate the key expression over them.
     */
    private Object getKey(String key, ProceedingJoinPoint pjp) {
        MethodSignature signature = (MethodSignature) pjp.getSignature();
        String[] parameterNames = signature.getParameterNames();
        return ElParser.getValue(key, parameterNames, pjp.getArgs());
    }
}
