/*
 * Wraps the injected low-level Elasticsearch RestClient so a caller sends one request and gets the
 * whole response body back as a string.
 */
package cn.syvatec.gtc.workflow.statistics.elasticsearch.client;

import java.io.IOException;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.elasticsearch.client.Response;
import org.elasticsearch.client.RestClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * restFul客户端请求封装
 */
@Component
public class RestClientFactory {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private RestClient restClient;

    /**
     * The client throws for error statuses. A response that carries no entity would make
     * EntityUtils.toString throw IllegalArgumentException instead of returning text.
     */
    public String performRequest(String method, String endpoint, Map<String, String> params, HttpEntity entity, Header... headers) throws IOException {
        Response response = restClient.performRequest(method, endpoint, params, entity, headers);

        return EntityUtils.toString(response.getEntity());
    }
}
