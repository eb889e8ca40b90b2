/*
 * Sends one POST per call over HttpURLConnection and reads the whole answer as UTF-8 text through
 * read. I/O failures and error statuses become a logged warning and a null result.
 */
package cn.syvatec.gtc.starter.gcas.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plain HTTP calls to outside services.
 */
public final class HttpUtils {

    private static final Logger log = LoggerFactory.getLogger(HttpUtils.class);

    private static final String JSON = "application/json;charset=UTF-8";

    private HttpUtils() {
    }

    /**
     * POSTs the body (JSON unless another content type is given), with the Authorization header
     * when one is given, and returns the answer's body; a failed call or an error status gives null.
     */
    public static String post(String url, String body, String contentType, String authorization) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Waits up to 10 s to connect and up to 60 s for each read of the answer.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(60000);
            conn.setRequestProperty("Content-Type", contentType == null ? JSON : contentType);
            if (authorization != null) {
                conn.setRequestProperty("Authorization", authorization);
            }
            // With a null body no output stream is opened. A body is always encoded as UTF-8,
            // whatever content type is given.
            if (body != null) {
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = conn.getResponseCode();
            // For statuses of 400 and above, the error stream is read only to be logged, so the
            // caller gets null, as for a failed connection.
            if (status >= 400) {
                log.warn("POST {} answered {}: {}", url, status, read(conn.getErrorStream()));
                return null;
            }
            return read(conn.getInputStream());
        } catch (IOException e) {
            log.warn("POST {} failed: {}", url, e.getMessage());
            return null;
        } finally {
            // Disconnect runs on every path, including the early null returns.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        // getErrorStream can give null when the answer has no body, hence the empty text.
        if (in == null) {
            return "";
        }
        // Closes the stream it was given; the loop stops when read signals the end with -1.
        try (InputStream is = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = is.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
