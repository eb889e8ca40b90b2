/*
 * Spring component marked as an AspectJ aspect; doAspect prints the returned value to standard
 * output and then logs an info line.
 */
package cn.syvatec.gtc.picc.configuration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@Aspect
public class AopAndReflect {
    private static Logger logger = LoggerFactory.getLogger(AopAndReflect.class);

    public void resultPointcut() {
    }

    public void doAspect(JoinPoint joinPoint, Object ret) {
        // A null ret throws NullPointerException here, before the log line runs.
        System.out.println(ret.toString());
        logger.info("enter AopAndReflect after returning");
    }
}
