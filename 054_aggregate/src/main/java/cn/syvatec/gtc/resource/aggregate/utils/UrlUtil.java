/*
 * Splits an address into its path and its query parameters, and joins parameters back into a query
 * string, with no percent-decoding or encoding at any step.
 */
package cn.syvatec.gtc.resource.aggregate.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 地址与查询参数
 */
public class UrlUtil {

    /**
     * @return 地址中 ? 之前的部分
     */
    public static String getUrlPath(String url) {
        int i = url.indexOf('?');
        return i < 0 ? url : url.substring(0, i);
    }

    /**
     * @return 地址中的查询参数（按出现顺序）
     */
    public static Map<String, String> getUrlParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        int i = url.indexOf('?');
        if (i < 0) {
            return params;
        }
        // Empty pieces from && or a trailing & are skipped; a repeated key keeps its last value
        // but stays in its first position.
        for (String pair : url.substring(i + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            // Only the first = splits, so a=b=c gives key a and value b=c; a bare key maps to an
            // empty string.
            int j = pair.indexOf('=');
            if (j < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, j), pair.substring(j + 1));
            }
        }
        return params;
    }

    /**
     * @return k1=v1&k2=v2
     */
    public static String mapToQueryString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // A null value is written as the key and = with nothing after it.
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return sb.toString();
    }
}
