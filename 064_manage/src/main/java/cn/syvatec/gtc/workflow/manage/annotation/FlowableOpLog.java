/*
 * Marks a method whose calls FlowableOpLogAspect logs. event labels the entry, key is an
 * expression over the method's parameters, and paramType chooses how the key is used.
 */
package cn.syvatec.gtc.workflow.manage.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 记录操作日志
 *
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FlowableOpLog {
    String event() default "";
    // Only "taskId", "processInstanceId" and "taskIds" produce a log entry; any other value,
    // including this empty default, logs nothing.
    String paramType() default "";
    String key() default "";
}
