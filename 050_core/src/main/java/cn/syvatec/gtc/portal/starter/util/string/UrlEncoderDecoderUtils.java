/*
 * Percent-encodes one URL component as UTF-8 and returns an empty string for null.
 */
package cn.syvatec.gtc.portal.starter.util.string;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL 编码
 */
public class UrlEncoderDecoderUtils {

    /**
     * 按 UTF-8 编码地址中的一段，空格为 %20；null 视为空串
     */
    public static String encodeUrlComponent(String value) {
        if (value == null) {
            return "";
        }
        try {
            // URLEncoder uses form encoding and writes spaces as '+'; swapping in %20 is safe
            // because a literal '+' in the input was already encoded as %2B.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
