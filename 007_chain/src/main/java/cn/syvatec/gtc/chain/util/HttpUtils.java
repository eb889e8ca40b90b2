/*
 * Sends one JSON POST through HttpURLConnection and returns the reply body as UTF-8 text.
 */
package cn.syvatec.gtc.chain.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * http 工具
 */
public class HttpUtils {

    /**
     * POST json 正文，带上给出的请求头与 Authorization，返回应答正文
     */
    public static String post(String url, String json, Map<String, String> headers, String authorization) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Set before the caller's headers, so a Content-Type in headers replaces it;
            // Authorization is applied last and overrides one given in headers too.
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            if (headers != null) {
                headers.forEach(conn::setRequestProperty);
            }
            if (authorization != null) {
                conn.setRequestProperty("Authorization", authorization);
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Status 400 and above is not thrown; the error body is returned like a normal one.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            try (InputStream body = in) {
                // getErrorStream can be null when the server sent no body, which gives a null
                // result.
                return body == null ? null : IOUtils.toString(body, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // Connection and stream failures surface unchecked.
            throw new UncheckedIOException(e);
        }
    }
}
