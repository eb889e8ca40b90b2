package cn.syvatec.gtc.xzsp.core.config;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Hands out the program's beans to static utilities; null when there is no context or no such bean.
 */
@Component
public class SpringConfig implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        applicationContext = context;
    }

    public static <T> T getBean(Class<T> type) {
        return applicationContext == null ? null : applicationContext.getBeanProvider(type).getIfAvailable();
    }
}
