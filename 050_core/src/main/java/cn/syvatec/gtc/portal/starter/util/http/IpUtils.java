/*
 * Finds a request's client IP by checking proxy headers in a fixed order, then falls back to the
 * connection's remote address.
 */
package cn.syvatec.gtc.portal.starter.util.http;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * 请求来源 IP
 */
public class IpUtils {

    private static final String[] HEADERS = {"X-Forwarded-For", "Proxy-Client-IP", "WL-Proxy-Client-IP", "X-Real-IP"};

    /**
     * 经代理转发时取转发头中的第一个地址，否则取连接地址
     */
    public static String getIpAddress(HttpServletRequest request) {
        for (String header : HEADERS) {
            String ip = request.getHeader(header);
            // The first header that is non-blank and is not "unknown" in any letter case wins; for
            // a value "A, B" only the trimmed "A" is returned.
            if (StringUtils.isNotBlank(ip) && !"unknown".equalsIgnoreCase(ip)) {
                return StringUtils.trim(StringUtils.substringBefore(ip, ","));
            }
        }
        return request.getRemoteAddr();
    }
}
