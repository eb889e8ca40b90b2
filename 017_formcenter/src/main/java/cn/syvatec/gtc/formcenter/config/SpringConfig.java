/*
 * Keeps the Spring context in a static field once Spring injects it, so code Spring doesn't create
 * can still look beans up by type.
 */
package cn.syvatec.gtc.formcenter.config;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 在非 Spring 管理的代码中取 Bean
 */
@Component
public class SpringConfig implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) {
        applicationContext = context;
    }

    /**
     * Works only after Spring has called setApplicationContext; before that the field is null.
     */
    public static <T> T getBean(Class<T> type) {
        return applicationContext.getBean(type);
    }
}
