/*
 * Base class shared by the log tests. It runs the full log application on a freshly chosen fixed
 * port and points the log-app server list of the Feign clients at that same port, so client calls
 * go over real HTTP back into this process. A static block runs before the Spring context starts:
 * it picks the port, sets the system properties, and makes sure an Elasticsearch endpoint answers,
 * launching a local jar when none does. Subclasses use TestRestTemplate, the Elasticsearch
 * RestClient and the index helper, and tag their data with RUN.
 */
package cn.syvatec.gtc.log;

import cn.syvatec.gtc.clients.CustomRecordClient;
import cn.syvatec.gtc.clients.LogMessageClient;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;

import org.apache.http.entity.ContentType;
import org.apache.http.nio.entity.NStringEntity;
import org.elasticsearch.client.RestClient;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * log-app as LogApp wires it (one context for all test classes), over real HTTP on a free port that the log
 * Feign clients of 073_clients reach, against the Elasticsearch stand-in on 127.0.0.1:9200
 * (started here from stubs/elasticsearch/target when nothing answers there) and the RabbitMQ of
 * stubs/services.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = {LogApp.class, LogAppTest.Clients.class}, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = {"spring.zipkin.enabled=false", "eureka.client.enabled=false", "ribbon.ReadTimeout=30000"})
public abstract class LogAppTest {
    static {
        // These properties must be set in the static initializer, before SpringRunner builds the
        // context. DEFINED_PORT reads server.port at startup, and the ribbon server list must name
        // the same port.
        int port = freePort();
        System.setProperty("server.port", String.valueOf(port));
        System.setProperty("log-app.ribbon.listOfServers", "127.0.0.1:" + port);
        startElasticsearch();
    }

    /** Test data of one run: records carry this mark so that earlier data does not count. */
    protected static final String RUN = UUID.randomUUID().toString().substring(0, 8);

    // Enables only the two Feign clients that the tests inject, so they are created inside the
    // test context.
    @Configuration
    @EnableFeignClients(clients = {LogMessageClient.class, CustomRecordClient.class})
    static class Clients {
    }

    @Autowired
    protected TestRestTemplate http;
    @Autowired
    protected RestClient restClient;

    /** Writes a document straight into Elasticsearch (as the tracing server does for spans). */
    protected void index(String index, String id, String json) throws IOException {
        // The refresh parameter makes the document searchable as soon as the call returns, so
        // tests can query right after indexing.
        restClient.performRequest("PUT", "/" + index + "/doc/" + id + "?refresh", Collections.<String, String>emptyMap(),
                new NStringEntity(json, ContentType.APPLICATION_JSON));
    }

    private static int freePort() {
        // Binding to port 0 lets the operating system choose a free port; the socket closes when
        // the try block ends, so the application can bind that port afterwards.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean elasticsearchUp() {
        try {
            // Counts Elasticsearch as up only when the zipkin template request answers 200; any
            // other status or any connection error means down. The one-second connect timeout
            // keeps the probe short.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:9200/_template/zipkin").openConnection();
            c.setConnectTimeout(1000);
            return c.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    private static void startElasticsearch() {
        if (elasticsearchUp()) {
            return;
        }
        File dir = new File("").getAbsoluteFile();
        File jar = null;
        // Walks from the working directory up through each parent until the built jar turns up
        // under stubs/elasticsearch/target, so the tests run from either the module or the
        // repository root.
        for (; dir != null && jar == null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/elasticsearch/target/elasticsearch-standin-1.0.0-SNAPSHOT.jar");
            jar = f.isFile() ? f : null;
        }
        if (jar == null) {
            throw new IllegalStateException("Elasticsearch stand-in not built: mvn -f stubs/elasticsearch/pom.xml package");
        }
        try {
            File data = Files.createTempDirectory("es-test").toFile();
            // Runs the jar in a separate JVM with a new temporary data directory and writes its
            // stdout and stderr to es.log there. The shutdown hook destroys the process when the
            // test JVM exits.
            Process es = new ProcessBuilder("java", "-Xmx512m", "-jar", jar.getPath(), data.getPath())
                    .redirectErrorStream(true).redirectOutput(new File(data, "es.log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(es::destroy));
            // Waits up to 120 × 500 ms, one minute, for the probe to pass, and does not throw if
            // the probe never does.
            for (int i = 0; i < 120 && !elasticsearchUp(); i++) {
                Thread.sleep(500);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
