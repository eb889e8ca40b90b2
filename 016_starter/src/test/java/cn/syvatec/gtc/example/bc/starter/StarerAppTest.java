/*
 * Runs a local HTTP server on the port named in blockchain.repository.url to play the chain query
 * service, then calls /rest/v1/test/repo through MockMvc. Each test puts a canned reply in ANSWER
 * before the call. The server records the request body in REQUEST so the test can check what the
 * repository sent. One server serves the whole class and is stopped after all tests.
 */
package cn.syvatec.gtc.example.bc.starter;

import static org.hamcrest.Matchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.util.StreamUtils;
import org.springframework.web.util.NestedServletException;

/**
 * TestController's repository reads the chain through the chain service's query handler, played here
 * by a small HTTP server that answers with the history it is given.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(properties = "blockchain.repository.url=http://127.0.0.1:18916")
@AutoConfigureMockMvc
public class StarerAppTest {

    private static final AtomicReference<String> REQUEST = new AtomicReference<>();

    private static final AtomicReference<String> ANSWER = new AtomicReference<>();

    /**
     * It is created during static initialization, so the server is listening before the Spring
     * context and its repository are built.
     */
    private static final HttpServer CHAIN = start();

    @Autowired
    private MockMvc mvc;

    private static HttpServer start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18916), 0);
            server.createContext("/rest/v1/chain/query", exchange -> {
                REQUEST.set(StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.UTF_8));
                // ANSWER is read at request time, so a test must set it before performing the
                // call.
                byte[] body = ANSWER.get().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                // The Content-Length is the byte length, not the character count, because the
                // reply is encoded as UTF-8.
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @AfterClass
    public static void stop() {
        // A delay of zero shuts the server down without waiting for open exchanges.
        CHAIN.stop(0);
    }

    @Test
    public void repoAnswersTheChainHistoryOfTheSampleUser() throws Exception {
        // The data field is itself a JSON string that holds the history array. The endpoint is
        // expected to return that inner text unchanged.
        ANSWER.set("{\"code\":0,\"data\":\"[{\\\"TxId\\\":\\\"t1\\\",\\\"Value\\\":{\\\"name\\\":\\\"yy\\\"}}]\"}");
        mvc.perform(get("/rest/v1/test/repo")).andExpect(content().string("[{\"TxId\":\"t1\",\"Value\":{\"name\":\"yy\"}}]"));
        JsonNode sent = new ObjectMapper().readTree(REQUEST.get());
        assertEquals("mychannel", sent.path("channelId").asText());
        assertEquals("mycc", sent.path("chainCodeId").asText());
        assertEquals("history", sent.path("funcName").asText());
        assertEquals("[\"sampleuser111\"]", sent.path("args").toString());
    }

    /**
     * A non-zero code is expected to end in an exception, which MockMvc surfaces wrapped in
     * NestedServletException.
     */
    @Test(expected = NestedServletException.class)
    public void repoFailsWhenTheChainRefuses() throws Exception {
        ANSWER.set("{\"code\":1,\"msg\":\"chaincode mycc not found\"}");
        mvc.perform(get("/rest/v1/test/repo"));
    }
}
