/*
 * Runtime-visible container that holds repeated OrmAnn annotations placed on one field.
 */
package cn.syvatec.gtc.model.domain.helpers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ORM 字段注解（多值注解）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({java.lang.annotation.ElementType.FIELD})
public @interface OrmAnns {
    // Holds the repeated OrmAnn values in the order they are written.
    OrmAnn[] value();
}
