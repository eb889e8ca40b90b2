/*
 * Shared helpers for the REST controllers: response-format constants, content-type headers chosen
 * by file type, the cache link JSON, and lookup of a resource's proxy URL through ResourceClient.
 * Subclasses use the inherited logger and RestTemplate directly.
 */
package cn.syvatec.gtc.resource.aggregate.web.rest;

import cn.syvatec.gtc.resource.clients.resource.ResourceClient;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.CapableView;

import java.util.List;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.server.ResponseStatusException;

/**
 * @description BaseController
 */
public class BaseController {
    //公共参数
    static final String PARAM_F = "f";
    //json
    static final String TYPE_JSON = "json";
    //image
    static final String TYPE_IMAGE = "image";

    /**
     * Filled with the scheme, the server name and a third value that may carry the port followed
     * by a path.
     */
    static final String CACHE_JSON_FORMAT = "{\"href\":\"%s://%s:%s\"}";

    static final String LEGEND = "legend";
    private Random random = new Random();
    final Logger logger = LoggerFactory.getLogger(getClass().getName());

    @Autowired
    private DiscoveryClient discoveryClient;

    @Autowired
    private ResourceClient resourceClient;

    @Autowired
    RestTemplate restTemplate;

    /**
     * Matching ignores case. Any unlisted type falls back to PNG, and a null type throws
     * NullPointerException.
     */
    HttpHeaders getHeaders(String type) {
        HttpHeaders headers = new HttpHeaders();
        switch (type.toUpperCase()) {
            case "PNG":
                headers.setContentType(MediaType.IMAGE_PNG);
                break;
            case "JPEG":
                headers.setContentType(MediaType.IMAGE_JPEG);
                break;
            case "JSON":
                headers.setContentType(MediaType.APPLICATION_JSON);
                break;
            default:
                headers.setContentType(MediaType.IMAGE_PNG);
                break;
        }
        return headers;
    }

    String getCacheJson(String scheme, String serverName, String serverPort) {
        return String.format(CACHE_JSON_FORMAT, scheme, serverName, serverPort);
    }
    /**
     * Returns the proxy URL of the first capable whose type equals capableType exactly; if none
     * match, it answers 404 by throwing ResponseStatusException.
     */
    String getProxyUrl(String resourceId, String capableType){
        List<CapableView> capableViewList = resourceClient.findCapableByResId(resourceId);
        for (CapableView capableView : capableViewList) {
            if (capableType.equals(capableView.getType())) {
                return capableView.getProxyUrl();
            }
        }
        throw new ResponseStatusException(HttpStatus.NOT_FOUND);
    }
}
