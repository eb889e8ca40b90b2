/*
 * Holds shared static values. env is fetched once, when the class initializes, and stays null if
 * the context was not set by then.
 */
package cn.syvatec.gtc.ecology.core.util;

import cn.syvatec.gtc.ecology.core.config.common.SpringConfig;

import java.util.Random;

import org.springframework.core.env.Environment;

/**
 * 公共常量；env 在首次使用时从应用上下文取得
 */
public class Constants {

    public static final Random random = new Random();

    public static final Environment env = SpringConfig.getBean(Environment.class);

    private Constants() {
    }
}
