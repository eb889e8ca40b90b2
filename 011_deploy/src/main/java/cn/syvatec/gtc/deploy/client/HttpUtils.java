/*
 * Performs plain HttpURLConnection GET requests with URL-encoded query parameters and optional
 * headers. The outcome is packed into an HttpResultDTO holding a success flag, the status and the
 * body text. I/O failures become a result with status -1 and the exception message, so callers
 * test the flag instead of catching exceptions.
 */
package cn.syvatec.gtc.deploy.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * GET calls to the deploy service. Never throws: a failed call gives an unsuccessful result whose
 * resultJson holds the reason.
 */
public class HttpUtils {

    private HttpUtils() {
    }

    public static HttpResultDTO get(String url, Map<String, String> params, Map<String, String> headers) {
        try {
            // The query string is appended directly, so url is expected to carry no query of its
            // own.
            HttpURLConnection conn = (HttpURLConnection) new URL(url + query(params)).openConnection();
            try {
                // Allows 10 s to connect and 30 s to read, so an unresponsive server ends the call
                // with an IOException instead of blocking it.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(30000);
                if (headers != null) {
                    headers.forEach(conn::setRequestProperty);
                }
                // getResponseCode sends the request. Any 2xx status counts as success; for other
                // statuses the body comes from the error stream.
                int status = conn.getResponseCode();
                boolean ok = status >= 200 && status < 300;
                return new HttpResultDTO(ok, status, read(ok ? conn.getInputStream() : conn.getErrorStream()));
            } finally {
                // The connection is disconnected only after the body has been read, on both the
                // success and the error path.
                conn.disconnect();
            }
        } catch (IOException e) {
            // String.valueOf turns a null exception message into the text "null" rather than a
            // null body.
            return new HttpResultDTO(false, -1, String.valueOf(e.getMessage()));
        }
    }

    private static String query(Map<String, String> params) throws UnsupportedEncodingException {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The first pair starts with ? and the rest with &. For example, {a=1, b=x y} gives
            // ?a=1&b=x+y, since URLEncoder encodes a space as plus. A null value becomes an empty
            // one. Pairs follow the map's iteration order.
            query.append(query.length() == 0 ? '?' : '&')
                    .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return query.toString();
    }

    private static String read(InputStream in) throws IOException {
        // A null stream, which getErrorStream can return, reads as empty text.
        if (in == null) {
            return "";
        }
        try (InputStream is = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // read returns -1 at end of stream, and the loop copies chunks of up to 4096 bytes
            // until then.
            for (int n; (n = is.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            // The body is always decoded as UTF-8, whatever charset the server declares.
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
