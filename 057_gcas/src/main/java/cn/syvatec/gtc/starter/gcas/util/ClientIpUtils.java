package cn.syvatec.gtc.starter.gcas.util;

import javax.servlet.http.HttpServletRequest;

import org.springframework.util.StringUtils;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The request being served and the address of the client behind it.
 */
public final class ClientIpUtils {

    private static final String UNKNOWN = "unknown";

    private static final String[] PROXY_HEADERS = {"X-Forwarded-For", "Proxy-Client-IP", "WL-Proxy-Client-IP", "X-Real-IP"};

    private ClientIpUtils() {
    }

    /**
     * The request of the current thread, or null outside a request.
     */
    public static HttpServletRequest getRequest() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (attributes instanceof ServletRequestAttributes) {
            return ((ServletRequestAttributes) attributes).getRequest();
        }
        return null;
    }

    /**
     * The client's address: the first address a proxy header names, else the peer's address.
     */
    public static String getRemoteHost(HttpServletRequest request) {
        if (request == null) {
            return UNKNOWN;
        }
        for (String header : PROXY_HEADERS) {
            String value = request.getHeader(header);
            if (StringUtils.hasText(value) && !UNKNOWN.equalsIgnoreCase(value.trim())) {
                // X-Forwarded-For lists client, proxy1, proxy2 ...: the client comes first
                return value.split(",")[0].trim();
            }
        }
        String addr = request.getRemoteAddr();
        return "0:0:0:0:0:0:0:1".equals(addr) ? "127.0.0.1" : addr;
    }
}
