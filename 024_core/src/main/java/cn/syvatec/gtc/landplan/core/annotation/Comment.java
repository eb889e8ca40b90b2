/*
 * Declares an annotation kept at run time, with one text value that is empty by default. It can be
 * placed on types, fields and methods, so reflection can read it there.
 */
package cn.syvatec.gtc.landplan.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段/类的中文说明
 */
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Comment {
    String value() default "";
}
