/*
 * Null-safe string checks.
 */
package cn.syvatec.gtc.sso.util;

/**
 * 字符串工具
 */
public class SyvatecStringUtils {

    private SyvatecStringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * 是否全由数字组成（自然数）
     */
    public static boolean isNaturalNumeric(String value) {
        // Character.isDigit also accepts non-ASCII digits, while signs, points, null and "" give
        // false.
        return !isEmpty(value) && value.chars().allMatch(Character::isDigit);
    }
}
