/*
 * Description text kept at runtime, so code can read it from a class or a field by reflection.
 */
package cn.syvatec.gtc.xzsp.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表或字段的说明
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface Comment {
    String value();
}
