package cn.syvatec.gtc.control.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据沉淀日志注解
 *
 */
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ExchangeLog {

    /**
     * 模块名称
     */
    String moduleName() default "";

    /**
     * 接口类型
     */
    String apiType() default "";

    /**
     * 操作类型
     */
    String operateType();
}
