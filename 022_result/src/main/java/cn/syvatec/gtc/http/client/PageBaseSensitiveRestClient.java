/*
 * Forwards HTTP calls to a service instance picked through Eureka, shifting page numbers between
 * caller and service. getServiceLocation joins an instance's home page URL with a path. Each verb
 * method builds its URI with uri, which rewrites only the page parameter through zeroBased,
 * attaches a UTF-8 body where one is given, and hands off to execute. execute copies caller
 * headers except hop headers and sends the request. It turns a status of 400 or above into a
 * ResourceException, parses the body as JSON, and lets oneBased add 1 to meta.page.number in
 * place. Instances keep no per-call state, only the three collaborators set at construction.
 */
package cn.syvatec.gtc.http.client;

import cn.syvatec.gtc.http.exception.ResourceException;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.netflix.appinfo.InstanceInfo;
import com.netflix.discovery.EurekaClient;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.springframework.http.HttpStatus;

/**
 * 转发请求到注册中心中的服务。页码对调用方从 1 起、对服务从 0 起：
 * 请求参数 page 减 1 后转发，应答 meta.page.number 加 1 后返回
 */
public class PageBaseSensitiveRestClient {

    /**
     * Query parameter name rewritten by uri, and key looked up under meta by oneBased; both
     * matches are exact and case-sensitive.
     */
    private static final String PAGE = "page";

    /**
     * 由本次连接决定的请求头，不转发
     */
    private static final Set<String> HOP_HEADERS = new HashSet<>(Arrays.asList(
            "host", "content-length", "transfer-encoding", "connection"));

    private final HttpClient httpClient;
    private final EurekaClient eurekaClient;
    private final ObjectMapper objectMapper;

    public PageBaseSensitiveRestClient(HttpClient httpClient, EurekaClient eurekaClient, ObjectMapper objectMapper) {
        this.httpClient = httpClient;
        this.eurekaClient = eurekaClient;
        this.objectMapper = objectMapper;
    }

    public String getServiceLocation(String serviceName, String path) {
        InstanceInfo instance = eurekaClient.getNextServerFromEureka(serviceName, false);
        return instance.getHomePageUrl().replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
    }

    public Object get(String location, Map<String, String> params, Map<String, String> headers) throws IOException, URISyntaxException {
        return execute(new HttpGet(uri(location, params)), headers);
    }

    public Object post(String location, Map<String, String> params, Map<String, String> headers, String body) throws IOException, URISyntaxException {
        return execute(withBody(new HttpPost(uri(location, params)), body), headers);
    }

    public Object put(String location, Map<String, String> params, Map<String, String> headers, String body) throws IOException, URISyntaxException {
        return execute(withBody(new HttpPut(uri(location, params)), body), headers);
    }

    public Object patch(String location, Map<String, String> params, Map<String, String> headers, String body) throws IOException, URISyntaxException {
        return execute(withBody(new HttpPatch(uri(location, params)), body), headers);
    }

    public Object delete(String location, Map<String, String> params, Map<String, String> headers) throws IOException, URISyntaxException {
        return execute(new HttpDelete(uri(location, params)), headers);
    }

    /**
     * Parameters are added in the map's iteration order, so a LinkedHashMap fixes the query order,
     * and null params leaves location's own query as is. Example: page=1 and size=10 become
     * page=0&size=10.
     */
    static URI uri(String location, Map<String, String> params) throws URISyntaxException {
        URIBuilder builder = new URIBuilder(location);
        if (params != null) {
            params.forEach((name, value) -> builder.addParameter(name, PAGE.equals(name) ? zeroBased(value) : value));
        }
        return builder.build();
    }

    /**
     * Subtracts one and clamps at zero, so " 3 " gives 2 and both 1 and 0 give 0. A null or
     * non-integer value, or one outside int range, is forwarded unchanged.
     */
    static String zeroBased(String page) {
        try {
            return String.valueOf(Math.max(Integer.parseInt(page.trim()) - 1, 0));
        } catch (NumberFormatException | NullPointerException e) {
            return page;
        }
    }

    /**
     * A null body leaves the request without an entity; otherwise the text is sent UTF-8 encoded.
     */
    private static HttpRequestBase withBody(HttpEntityEnclosingRequestBase request, String body) {
        if (body != null) {
            request.setEntity(new StringEntity(body, StandardCharsets.UTF_8));
        }
        return request;
    }

    private Object execute(HttpRequestBase request, Map<String, String> headers) throws IOException {
        if (headers != null) {
            headers.forEach((name, value) -> {
                // Hop headers are matched lowercased, so a caller's Host or Content-Length, in any
                // case, never replaces what the client sets for this connection.
                if (!HOP_HEADERS.contains(name.toLowerCase())) {
                    request.setHeader(name, value);
                }
            });
        }
        HttpResponse response = httpClient.execute(request);
        HttpEntity entity = response.getEntity();
        // The entity is read fully into a string, which consumes its stream; a missing entity
        // counts as an empty body.
        String body = entity == null ? "" : EntityUtils.toString(entity, StandardCharsets.UTF_8);
        int status = response.getStatusLine().getStatusCode();
        // The service's error body becomes the exception reason; a code Spring's HttpStatus does
        // not know is reported as 502 Bad Gateway.
        if (status >= 400) {
            HttpStatus httpStatus = HttpStatus.resolve(status);
            throw new ResourceException(body, httpStatus == null ? HttpStatus.BAD_GATEWAY : httpStatus);
        }
        // An empty success body yields null rather than an empty string.
        if (body.isEmpty()) {
            return null;
        }
        Object result;
        try {
            result = objectMapper.readValue(body, Object.class);
        } catch (JsonProcessingException e) {
            return body;
        }
        oneBased(result);
        return result;
    }

    @SuppressWarnings("unchecked")
    static void oneBased(Object result) {
        if (!(result instanceof Map)) {
            return;
        }
        Object meta = ((Map<String, Object>) result).get("meta");
        Object page = meta instanceof Map ? ((Map<String, Object>) meta).get(PAGE) : null;
        if (page instanceof Map) {
            Map<String, Object> pageMap = (Map<String, Object>) page;
            Object number = pageMap.get("number");
            if (number instanceof Number) {
                pageMap.put("number", ((Number) number).intValue() + 1);
            }
        }
    }
}
