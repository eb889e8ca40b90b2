/*
 * Decodes browser escape() output in one left-to-right pass, copying text between % signs
 * unchanged.
 */
package cn.syvatec.gtc.sso.util;

/**
 * 还原浏览器 escape() 编码的字符串（%XX 与 %uXXXX）
 */
public class EscapeUnescapeUtil {

    private EscapeUnescapeUtil() {
    }

    public static String unescape(String src) {
        if (src == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(src.length());
        int pos = 0;
        while (pos < src.length()) {
            int index = src.indexOf('%', pos);
            if (index < 0) {
                builder.append(src.substring(pos));
                break;
            }
            builder.append(src, pos, index);
            // "%u" with four more characters becomes one UTF-16 char, e.g. "%u00E9" gives char
            // 0xE9. Otherwise two characters form one char, e.g. "a%20b" gives "a b". Non-hex
            // digits make parseInt throw NumberFormatException.
            if (index + 5 < src.length() && src.charAt(index + 1) == 'u') {
                builder.append((char) Integer.parseInt(src.substring(index + 2, index + 6), 16));
                pos = index + 6;
            } else if (index + 2 < src.length()) {
                builder.append((char) Integer.parseInt(src.substring(index + 1, index + 3), 16));
                pos = index + 3;
            } else {
                // A % with fewer than two characters after it is kept literally.
                builder.append(src.substring(index));
                break;
            }
        }
        return builder.toString();
    }
}
