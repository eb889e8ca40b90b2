package cn.syvatec.gtc.model.domain.helpers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ORM 字段注解
 */
@Target({java.lang.annotation.ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(value = OrmAnns.class)
public @interface OrmAnn {

    /**
     * 对应的 ORM 注解
     */
    Class<?> annotation() default void.class;

    /**
     * 所依赖的另一个字段
     */
    String dependOn() default "";

    /**
     * 是否将字段取值作为 ORM 注解
     */
    boolean fieldValAsAnn() default false;

    /**
     * 字段取值作为注解时对应的注解参数
     */
    String fieldValAsAnnParam() default "";

    /**
     * 将字符串字段值作为该类的常量字段
     */
    Class<?> stringAsConstantFieldOf() default void.class;

    /**
     * 将布尔字段值作为是否启用的标识
     */
    boolean booleanAsEnable() default false;
}
