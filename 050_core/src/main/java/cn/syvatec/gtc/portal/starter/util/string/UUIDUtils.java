/*
 * Generates a random UUID as 32 hexadecimal characters with the dashes removed.
 */
package cn.syvatec.gtc.portal.starter.util.string;

import java.util.UUID;

/**
 * 主键生成
 */
public class UUIDUtils {

    /**
     * 32 位无连字符的 UUID
     */
    public static String generate32() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
