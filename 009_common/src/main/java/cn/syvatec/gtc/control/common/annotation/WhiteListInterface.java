/*
 * Declares a method-level annotation that carries interface metadata, a security-ignore flag that
 * defaults to true, and a request limit that defaults to 10 requests per 5000 milliseconds.
 */
package cn.syvatec.gtc.control.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention keeps the attributes readable by reflection while the program runs, and the
 * METHOD target rejects use on classes.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface WhiteListInterface {

    /**
     * 接口名称
     */
    String name() default "";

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
    String operateType() default "";

    /**
     * 安全策略控制忽略当前接口安全控制
     */
    boolean securityIgnores() default true;

    /**
     * 访问次数请求 默认10次
     */
    int requestCount() default 10;

    /**
     * 访问次数对应的时间间隔（毫秒） 默认5秒
     */
    long requestTimeInterval() default 5000L;
}
