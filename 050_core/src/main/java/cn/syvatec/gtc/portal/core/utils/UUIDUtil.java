/*
 * Produces random 32-character hexadecimal UUID strings with the dashes removed; generate32
 * delegates to generate, so both give the same format.
 */
package cn.syvatec.gtc.portal.core.utils;

import java.util.UUID;

public class UUIDUtil {

    private UUIDUtil() {
    }

    /**
     * 32 位不带横线的 UUID（主键列长 32）
     */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 32 位不带横线的 UUID
     */
    public static String generate32() {
        return generate();
    }
}
