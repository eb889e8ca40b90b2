/*
 * Returns a random UUID with its hyphens removed and its letters upper-cased, which gives 32 hex
 * characters.
 */
package cn.syvatec.gtc.landplan.core.utils;

import java.util.UUID;

/**
 * 主键生成
 */
public class UUIDUtil {

    /**
     * 32 位大写、无连字符的 UUID
     */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }
}
