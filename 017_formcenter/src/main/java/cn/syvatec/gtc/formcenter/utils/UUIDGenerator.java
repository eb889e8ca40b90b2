/*
 * Creates random UUID strings with the hyphens removed, which leaves 32 lowercase hex characters.
 */
package cn.syvatec.gtc.formcenter.utils;

import java.util.UUID;

/**
 * 主键生成：32 位无连字符 UUID
 */
public class UUIDGenerator {

    private UUIDGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
