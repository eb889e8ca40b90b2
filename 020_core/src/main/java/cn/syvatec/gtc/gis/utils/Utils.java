/*
 * Static helpers for decimal rounding and for byte-limited truncation of strings.
 */
package cn.syvatec.gtc.gis.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数值与字符串工具
 */
public class Utils {

    /**
     * 四舍五入保留 scale 位小数
     */
    public static double round(double value, int scale) {
        // valueOf uses the double's shortest decimal string, so round(2.675, 2) gives 2.68 rather
        // than the 2.67 of the exact binary value.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 按编码截取不超过 maxBytes 字节的前缀，不截断字符
     */
    public static String substr(String value, String charset, int maxBytes) throws UnsupportedEncodingException {
        int end = 0;
        int bytes = 0;
        while (end < value.length()) {
            // Steps by code point so that a surrogate pair is never split.
            int next = value.offsetByCodePoints(end, 1);
            bytes += value.substring(end, next).getBytes(charset).length;
            // Stops before the first character that would exceed the limit, e.g. "中a" in UTF-8
            // with maxBytes 3 returns "中".
            if (bytes > maxBytes) {
                break;
            }
            end = next;
        }
        return value.substring(0, end);
    }
}
