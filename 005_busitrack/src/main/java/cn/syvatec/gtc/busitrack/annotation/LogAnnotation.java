package cn.syvatec.gtc.busitrack.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 业务跟踪日志：LogAspect 为标注的方法记一条 TrackLog（业务类型、起止时间、参数、成败）
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface LogAnnotation {

    /**
     * @return 业务类型
     */
    String type();
}
