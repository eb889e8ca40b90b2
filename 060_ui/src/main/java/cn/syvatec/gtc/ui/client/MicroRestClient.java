/*
 * Registers the inherited REST client as a Spring bean built from the injected HTTP client, Eureka
 * client and Jackson mapper; ApiController uses it to resolve service locations and forward
 * requests.
 */
package cn.syvatec.gtc.ui.client;

import cn.syvatec.gtc.http.client.PageBaseSensitiveRestClient;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.netflix.discovery.EurekaClient;

import org.apache.http.client.HttpClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MicroRestClient extends PageBaseSensitiveRestClient {

    @Autowired
    public MicroRestClient(HttpClient httpClient, EurekaClient eurekaClient, ObjectMapper objectMapper) {
        super(httpClient, eurekaClient, objectMapper);
    }

}
