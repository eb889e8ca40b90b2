package cn.syvatec.api;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the SDK's HTTP client: posts the request's JSON parameter to serverUrl/method and
 * reads the JSON reply into the request's response class.
 */
public class DefaultApiClient {
    private final String serverUrl;

    public DefaultApiClient(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public <T> T execute(ApiRequest<T> request) throws ApiException {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl + "/" + request.getApiMethodName()).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write((request.getJsonParam() == null ? "{}" : request.getJsonParam()).getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != 200) {
                throw new ApiException("HTTP " + conn.getResponseCode() + " from " + request.getApiMethodName(), null);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            return JSON.parseObject(new String(body.toByteArray(), StandardCharsets.UTF_8), request.getResponseClass());
        } catch (ApiException e) {
            throw e;
        } catch (Exception e) {
            throw new ApiException(e.getMessage(), e);
        }
    }
}
