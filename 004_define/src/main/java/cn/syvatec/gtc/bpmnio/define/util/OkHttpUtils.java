package cn.syvatec.gtc.bpmnio.define.util;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * HTTP calls that UtilController forwards. Each returns the response body as text, or null when
 * the server cannot be reached.
 */
@Component
public class OkHttpUtils {
    private static final Logger log = LoggerFactory.getLogger(OkHttpUtils.class);
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();

    /**
     * GET url with the given query parameters and headers (either may be null).
     */
    public String get(String url, Map<String, String> queries, Map<String, String> headers) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        if (queries != null) {
            queries.forEach(urlBuilder::addQueryParameter);
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        if (headers != null) {
            headers.forEach(builder::addHeader);
        }
        return execute(builder.build());
    }

    public String getRequest(String url) {
        return get(url, null, null);
    }

    /**
     * POST the JSON text as the request body.
     */
    public String postJsonParams(String url, String jsonParams) {
        return execute(new Request.Builder().url(url).post(RequestBody.create(JSON, jsonParams == null ? "" : jsonParams)).build());
    }

    /**
     * DELETE url, which cancels the instance or job it names.
     */
    public String cancelInstance(String url) {
        return execute(new Request.Builder().url(url).delete().build());
    }

    private String execute(Request request) {
        try (Response response = client.newCall(request).execute()) {
            return response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            log.error("{} {} failed: {}", request.method(), request.url(), e.getMessage());
            return null;
        }
    }
}
