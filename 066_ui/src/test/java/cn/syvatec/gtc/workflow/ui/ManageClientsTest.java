/*
 * Checks that UI handlers reach bpm-manage through the Feign clients and pass its replies on
 * unchanged. Before any test, a JDK HttpServer on a free loopback port answers from ANSWERS, keyed
 * by method and path. Ribbon's server list for bpm-manage is pointed at that server through a
 * system property. After all tests the server stops and the property is cleared. Each request to
 * the server overwrites received, so a test reads it right after its own call.
 */
package cn.syvatec.gtc.workflow.ui;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.util.StreamUtils;

import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * The workflow UI's handlers over bpm-manage through the real Feign clients, against a small
 * in-test bpm-manage that answers on its handlers' methods and paths only (404 elsewhere).
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser("alice")
public class ManageClientsTest {
    @Autowired
    private MockMvc mvc;

    private static HttpServer manage;
    /**
     * Last request seen, as method, path, query and body separated by spaces; a missing query
     * prints as null.
     */
    private static String received;
    private static final Map<String, String> ANSWERS = new HashMap<>();

    @BeforeClass
    public static void startManage() throws Exception {
        ANSWERS.put("GET /manage/v1/process-tasks/t1/cancel-claim", "true");
        ANSWERS.put("POST /manage/v1/task-handel/fetchBack/complete/t1", "true");
        ANSWERS.put("GET /manage/v1/process-definitions/all-procDef", "[{\"processDefKey\":\"leave\"}]");
        // A page reply: page number 1 of size 5, with 6 elements in all.
        ANSWERS.put("POST /manage/v1/process-tasks/processIns-extend",
                "{\"content\":[{\"procInsId\":\"pi1\",\"processInstanceId\":null}],\"number\":1,\"size\":5,\"totalElements\":6}");
        ANSWERS.put("GET /manage/v1/process-tasks/all-category-process", "[{\"name\":\"hr\",\"processList\":[{\"processDefKey\":\"leave\"}]}]");
        // Port 0 lets the system pick a free port, which getAddress reads back for the server
        // list.
        manage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        manage.createContext("/manage/v1/", exchange -> {
            String call = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            received = call + " " + exchange.getRequestURI().getQuery() + " " + StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.UTF_8);
            byte[] answer = ANSWERS.getOrDefault(call, "").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // An unknown method and path give an empty answer: status 404, and through length -1,
            // no body.
            exchange.sendResponseHeaders(answer.length > 0 ? 200 : 404, answer.length > 0 ? answer.length : -1);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        manage.start();
        System.setProperty("bpm-manage.ribbon.listOfServers", "127.0.0.1:" + manage.getAddress().getPort());
    }

    @AfterClass
    public static void stopManage() {
        manage.stop(0);
        // Cleared so the server list pointing at the stopped server does not outlive this class.
        System.clearProperty("bpm-manage.ribbon.listOfServers");
    }

    @Test
    public void cancelClaim() throws Exception {
        mvc.perform(get("/ui/v1/process-tasks/t1/cancel-claim")).andExpect(content().string("true"));
    }

    /**
     * 撤回 is bpm-manage's fetch-back of the task.
     */
    @Test
    public void recall() throws Exception {
        // bpm-manage answers only POST .../fetchBack/complete/t1 here, so any other method or path
        // would get 404 and fail the body match.
        mvc.perform(get("/ui/v1/process-tasks/t1/fallback")).andExpect(content().string("true"));
    }

    /**
     * The process list is bpm-manage's latest deployed definitions.
     */
    @Test
    public void processList() throws Exception {
        mvc.perform(get("/ui/v1/processIns")).andExpect(jsonPath("$[0].processDefKey", is("leave")));
    }

    /**
     * Instance management pages bpm-manage's list of all processes (0-based pages, no conditions).
     */
    @Test
    public void processInstanceManage() throws Exception {
        mvc.perform(get("/ui/v1/process-tasks/processInstanceManage?page=2&limit=5"))
                .andExpect(jsonPath("$.content[0].procInsId", is("pi1"))).andExpect(jsonPath("$.totalElements", is(6)));
        // page=2 with limit=5 reaches bpm-manage as pageNumber=1 and pageSize=5, with an empty
        // JSON list as the condition body.
        assertEquals("POST /manage/v1/process-tasks/processIns-extend pageSize=5&pageNumber=1 []", received);
    }

    /**
     * The process types are bpm-manage's process categories.
     */
    @Test
    public void processTypes() throws Exception {
        mvc.perform(get("/app/rest/processType/getAllTypes"))
                .andExpect(jsonPath("$[0].name", is("hr"))).andExpect(jsonPath("$[0].processList[0].processDefKey", is("leave")));
    }
}
