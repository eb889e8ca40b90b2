package cn.syvatec.gtc.util.utils;

import java.util.UUID;

public class UUIDUtil {
    private UUIDUtil() {
    }

    /**
     * A random UUID without hyphens, 32 characters.
     */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
