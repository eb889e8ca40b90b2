/*
 * Runs blocking GET requests through one OkHttpClient held by an eagerly created singleton, so all
 * callers share its connection pool.
 */
package cn.syvatec.gtc.portal.core.utils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One shared OkHttp client.
 */
public class OkHttpClientUtil {
    private static final Logger log = LoggerFactory.getLogger(OkHttpClientUtil.class);
    private static final OkHttpClientUtil INSTANCE = new OkHttpClientUtil();
    private final OkHttpClient client = new OkHttpClient();

    private OkHttpClientUtil() {
    }

    public static OkHttpClientUtil getInstance() {
        return INSTANCE;
    }

    /**
     * GET 请求；请求失败时为 null
     */
    public Response getData(String url) {
        try {
            // execute() blocks. The Response is returned open, so the caller owns it and must
            // close it; non-2xx statuses still return a Response.
            return client.newCall(new Request.Builder().url(url).get().build()).execute();
        } catch (IOException e) {
            log.error(e.getMessage(), e);
            // Only an IOException, such as a network failure, gives null.
            return null;
        }
    }
}
