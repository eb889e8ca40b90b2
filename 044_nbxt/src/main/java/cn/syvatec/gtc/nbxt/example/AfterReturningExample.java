package cn.syvatec.gtc.nbxt.example;

import cn.syvatec.gtc.nbxt.configuration.AopAndReflect;

/**
 * Example: AopAndReflect.doAspect is an after-returning step, which prints what an advised call
 * returned and logs that it ran. Its methods carry no pointcut or advice annotation, so no proxy
 * calls it: here each call's return value is handed to it, as an after-returning advice would.
 */
public class AfterReturningExample {

    public static String approve(String proId) {
        return proId + " approved";
    }

    public static void main(String[] args) {
        AopAndReflect aspect = new AopAndReflect();
        for (String proId : new String[]{"P-1", "P-2"}) {
            aspect.doAspect(null, approve(proId));
        }
    }
}
