/*
 * Marks a Spring component as an AspectJ aspect whose method prints a given return value, then
 * logs an info line.
 */
package cn.syvatec.gtc.nbxt.configuration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class AopAndReflect {

    private static Logger logger = LoggerFactory.getLogger(AopAndReflect.class);

    public void resultPointcut() {}

    public void doAspect(final JoinPoint joinPoint, final Object retValue) {
        // A null retValue throws NullPointerException here, so nothing is logged.
        System.out.println(retValue.toString());
        logger.info("enter AopAndReflect after returning");
    }
}
