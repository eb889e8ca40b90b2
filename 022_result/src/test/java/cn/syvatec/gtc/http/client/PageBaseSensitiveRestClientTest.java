/*
 * Runs the client against a JDK HttpServer on a free loopback port, with Eureka and the instance
 * mocked so model-center resolves to that server. Each test gets a fresh server and client from
 * start and a stop afterwards. One test checks the outgoing query and the returned page number.
 * The other checks that a 404 answer surfaces as a ResourceException with its status and body
 * kept.
 */
package cn.syvatec.gtc.http.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import cn.syvatec.gtc.http.exception.ResourceException;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.netflix.appinfo.InstanceInfo;
import com.netflix.discovery.EurekaClient;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.impl.client.HttpClients;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.http.HttpStatus;

/**
 * The page a caller asks for counts from 1, the service's pages count from 0.
 */
public class PageBaseSensitiveRestClientTest {

    private HttpServer server;

    private PageBaseSensitiveRestClient client;

    /**
     * Query string the /metas handler last received, written on the server thread and read by the
     * test after the call returns.
     */
    private String seenQuery;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, read back later through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/metas", exchange -> {
            seenQuery = exchange.getRequestURI().getQuery();
            // The service answers page number 0, which the client must hand back as 1.
            byte[] body = "{\"data\":[\"m\"],\"meta\":{\"page\":{\"number\":0,\"size\":10}}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            byte[] body = "no such meta".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        InstanceInfo instance = mock(InstanceInfo.class);
        // The trailing slash exercises the slash trimming in getServiceLocation.
        when(instance.getHomePageUrl()).thenReturn("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        EurekaClient eureka = mock(EurekaClient.class);
        when(eureka.getNextServerFromEureka("model-center", false)).thenReturn(instance);
        client = new PageBaseSensitiveRestClient(HttpClients.createDefault(), eureka, new ObjectMapper());
    }

    @After
    public void stop() {
        // Delay 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pageOneIsTheServicesPageZeroAndComesBackAsOne() throws Exception {
        // LinkedHashMap keeps page before size, so the expected query string is fixed.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("page", "1");
        params.put("size", "10");
        Map<String, Object> answer = (Map<String, Object>) client.get(client.getServiceLocation("model-center", "/metas"),
                params, Collections.singletonMap("Host", "ui.example"));
        assertEquals("page=0&size=10", seenQuery);
        Map<String, Object> page = (Map<String, Object>) ((Map<String, Object>) answer.get("meta")).get("page");
        // oneBased stores an Integer, so equality with the int literal 1 holds.
        assertEquals(1, page.get("number"));
    }

    @Test
    public void errorAnswerKeepsItsStatus() throws Exception {
        try {
            // A path without a leading slash, and null params and headers, are all accepted.
            client.get(client.getServiceLocation("model-center", "missing"), null, null);
            fail();
        } catch (ResourceException e) {
            assertEquals(HttpStatus.NOT_FOUND, e.getStatus());
            assertEquals("no such meta", e.getReason());
        }
    }
}
