package cn.syvatec.gtc.starter.gscas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A handler whose calls are audited: each call adds an audit event of type {@link #event()} for
 * the signed-in user, whose data are the request parameters listed in {@link #names()}.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface AuditLog {

    String event();

    String[] names() default {};
}
