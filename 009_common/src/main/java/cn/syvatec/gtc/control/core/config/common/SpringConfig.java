/*
 * Keeps the Spring ApplicationContext in a static field when Spring calls setApplicationContext,
 * so static utilities such as CommonUtil and ProcessCommonUtil can look up beans by type. Lookups
 * made before that call, or for a type with no bean or several beans, give null instead of
 * throwing.
 */
package cn.syvatec.gtc.control.core.config.common;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 持有应用上下文，供静态工具类取 Bean
 */
@Component
public class SpringConfig implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        applicationContext = context;
    }

    /**
     * 上下文未就绪或没有该类型的 Bean 时返回 null
     */
    public static <T> T getBean(Class<T> type) {
        if (applicationContext == null) {
            return null;
        }
        try {
            return applicationContext.getBean(type);
        } catch (BeansException e) {
            return null;
        }
    }
}
