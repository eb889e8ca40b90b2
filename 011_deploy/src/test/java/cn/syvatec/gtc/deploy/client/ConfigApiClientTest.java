/*
 * Tests ConfigApiClient against a local HttpServer on a free port, recreated for each test. Its
 * three contexts answer with a host list, a JSON error object and an HTTP 500. The tests check
 * that a list answer is parsed into DTOs and that the query carries data and a 64-hex-digit
 * dataSign in either order. They also check that non-list, failing or unreachable answers give
 * empty lists.
 */
package cn.syvatec.gtc.deploy.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.syvatec.gtc.deploy.common.dto.HostConfigDTO;
import cn.syvatec.gtc.deploy.common.enums.SystemTypeEnum;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The deploy service is asked with a signed time stamp; only a list answer gives entries.
 */
public class ConfigApiClientTest {

    private HttpServer server;

    private String url;

    /**
     * Raw query of the most recent request, recorded by every handler, so the test can check the
     * signature format.
     */
    private String seenQuery;

    private void answer(String path, int status, String body) {
        server.createContext(path, exchange -> {
            seenQuery = exchange.getRequestURI().getRawQuery();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is sent first; the body is then written and the exchange closed to
            // complete the reply.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // systemType 6 lets the test check SystemTypeEnum's name lookup on a parsed host.
        answer("/api/v1/configs/hosts", 200, "[{\"id\":\"h1\",\"ip\":\"127.0.0.1\",\"systemType\":6}]");
        // A 200 whose body is an object rather than a list must still give no entries.
        answer("/api/v1/configs/dbs", 200, "{\"code\":401,\"msg\":\"sign\"}");
        answer("/api/v1/configs/apps", 500, "down");
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void hostsAreReadFromASignedRequest() {
        List<HostConfigDTO> hosts = ConfigApiClient.listHost(url);
        assertEquals(1, hosts.size());
        assertEquals("127.0.0.1", hosts.get(0).getIp());
        // Shows that systemType 6 maps to almaLinux_9 through SystemTypeEnum.getSystemName.
        assertEquals("almaLinux_9", SystemTypeEnum.getSystemName(hosts.get(0).getSystemType()));
        assertTrue(seenQuery, seenQuery.matches("(data=[^&]+&dataSign=[0-9a-f]{64}|dataSign=[0-9a-f]{64}&data=[^&]+)"));
    }

    @Test
    public void anythingButAListGivesNoEntries() {
        assertTrue(ConfigApiClient.listDb(url).isEmpty());
        assertTrue(ConfigApiClient.listApp(url).isEmpty());
        // Port 1 is expected to refuse connections, which covers the I/O failure path.
        assertTrue(ConfigApiClient.listMiddleware("http://127.0.0.1:1").isEmpty());
    }
}
