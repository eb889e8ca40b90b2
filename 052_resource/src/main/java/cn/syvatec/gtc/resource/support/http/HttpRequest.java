/*
 * Sends blocking HTTP requests through HttpURLConnection. get appends a query string to the URL,
 * and post form-encodes a parameter map into the body. Both hand over to send, which reads the
 * whole reply as UTF-8 and returns it either parsed or as text.
 */
package cn.syvatec.gtc.resource.support.http;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 简单 HTTP 请求：GET 带查询串、POST 表单参数，按返回数据类型解析结果
 */
public class HttpRequest {

    /**
     * 返回数据类型：json 解析为 Map/List，text 为字符串
     */
    public enum RES_DATA_TYPE {
        json,
        text
    }

    /**
     * queryString is appended as given, without encoding. "path/a?x=1" plus "y=2" becomes
     * "path/a?x=1&y=2", and a null or empty queryString leaves the URL unchanged.
     */
    public static Object get(String url, String queryString, String resDataType) {
        String target = queryString == null || queryString.isEmpty() ? url
                : url + (url.contains("?") ? "&" : "?") + queryString;
        return send(target, "GET", null, resDataType);
    }

    public static Object post(String url, Map params, String resDataType) {
        StringBuilder body = new StringBuilder();
        try {
            // A null map still sends a POST, with an empty body; null values go out as empty
            // strings, so {k=null} becomes "k=".
            if (params != null) {
                for (Object key : params.keySet()) {
                    Object value = params.get(key);
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(URLEncoder.encode(String.valueOf(key), "UTF-8")).append('=')
                            .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return send(url, "POST", body.toString(), resDataType);
    }

    private static Object send(String url, String method, String body, String resDataType) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(30000);
            // Only post passes a body, so a GET never opens the output stream.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            String text;
            // HttpURLConnection throws IOException here for 4xx and 5xx statuses, so error replies
            // end in the IllegalStateException below, which names the URL.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
            // Only the exact string "json" triggers fastjson parsing, where objects become maps
            // and arrays become lists; any other type, including null, returns the raw text.
            return RES_DATA_TYPE.json.name().equals(resDataType) ? JSON.parse(text) : text;
        } catch (IOException e) {
            throw new IllegalStateException("请求 " + url + " 失败：" + e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
