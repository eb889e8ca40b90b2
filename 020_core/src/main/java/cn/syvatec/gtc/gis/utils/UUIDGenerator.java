/*
 * Returns a random UUID as 32 hex characters, with its four hyphens removed.
 */
package cn.syvatec.gtc.gis.utils;

import java.util.UUID;

/**
 * 32 位 UUID 生成
 */
public class UUIDGenerator {

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
