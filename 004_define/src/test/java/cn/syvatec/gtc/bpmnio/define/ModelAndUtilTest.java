/*
 * Drives the define application's REST endpoints through MockMvc and checks their answers. The
 * helpers text and call authenticate each request, require status 200 and return the body as text
 * or parsed JSON, and model posts a model built from a name, key and optional tag. The
 * Elasticsearch test writes documents directly into indices named from ES_PREFIX, then reads them
 * back through the application. The util tests compare replies against the echo strings produced
 * by the base class's HTTP server.
 */
package cn.syvatec.gtc.bpmnio.define;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.elasticsearch.action.admin.indices.get.GetIndexRequest;
import org.elasticsearch.action.admin.indices.template.get.GetIndexTemplatesRequest;
import org.elasticsearch.action.index.IndexRequest;
import org.elasticsearch.action.support.WriteRequest;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Models, their workflow instances in Elasticsearch, the index set-up at start and the util
 * handlers that call the process engine.
 */
public class ModelAndUtilTest extends DefineAppTestBase {
    private final ObjectMapper mapper = new ObjectMapper();

    @Autowired
    RestHighLevelClient client;

    /**
     * The application's own random port, used as a server other than the echo server.
     */
    @LocalServerPort
    int port;

    /**
     * Any status other than 200 fails the test here, so every caller asserts success implicitly.
     */
    private String text(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(auth(request)).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
    }

    private JsonNode call(MockHttpServletRequestBuilder request) throws Exception {
        return mapper.readTree(text(request));
    }

    private JsonNode model(String name, String key, JsonNode tag) throws Exception {
        Map<String, Object> model = new HashMap<>();
        model.put("name", name);
        model.put("modelKey", key);
        // The key doubles as the process id in the editor XML, which is that element repeated 100
        // times; a null tag leaves categoryTagDtos out.
        model.put("modelEditorXml", String.join("", Collections.nCopies(100, "<bpmn:process id=\"" + key + "\"/>")));
        if (tag != null) {
            model.put("categoryTagDtos", Collections.singletonList(tag));
        }
        return call(post("/rest/model").contentType(MediaType.APPLICATION_JSON).content(mapper.writeValueAsString(model)));
    }

    @Test
    public void modelsAreSavedFoundByNameAndTagAndDeleted() throws Exception {
        // The tag is saved first so its id can be attached to the leave model and queried below.
        JsonNode tag = call(post("/rest/categoryTag/save").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"flows\"}"));
        String tagId = tag.get("id").asText();
        String leaveId = model("leave request", "leave", tag).get("id").asText();
        String orderId = model("order", "order", null).get("id").asText();

        // The page holds one model, but totalElements counts both saved models, giving 2.
        assertEquals(2, call(get("/rest/models").param("size", "1")).get("totalElements").asInt());
        // The query "leave" finds the model named "leave request", so name matching is not exact.
        JsonNode byName = call(get("/rest/modelsAll").param("name", "leave"));
        assertEquals(1, byName.size());
        assertEquals("flows", byName.get(0).get("categoryTagDtos").get(0).get("name").asText());
        assertEquals("order", call(get("/rest/model/" + orderId)).get("modelKey").asText());
        assertEquals(leaveId, call(get("/rest/model/findByCategoryIds").param("categoryIds", tagId)).get(0).get("id").asText());
        // This endpoint answers with plain text equal to the one tag id.
        assertEquals(tagId, text(get("/rest/model/getModelCategoryIds").param("modelId", leaveId)));

        // One model is removed by the Id parameter and the other by a JSON condition, then the
        // list is checked empty.
        assertEquals("true", text(delete("/rest/model").param("Id", orderId)));
        assertEquals("true", text(delete("/rest/model/condition").contentType(MediaType.APPLICATION_JSON).content("{\"id\":\"" + leaveId + "\"}")));
        assertEquals(0, call(get("/rest/modelsAll")).size());
        // Removes the tag afterwards; only its 200 status is checked.
        text(delete("/rest/categoryTag/delete").param("id", tagId));
    }

    @Test
    public void templateAndTodaysIndexExistAfterStartAndHoldTheWorkflowInstances() throws Exception {
        // Today's index name is the prefix, a dash and the local date as yyyy-MM-dd.
        String today = ES_PREFIX + "-" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        GetIndexRequest exists = new GetIndexRequest();
        exists.indices(today);
        // Passes only if the application created today's index while starting.
        assertTrue(client.indices().exists(exists, RequestOptions.DEFAULT));
        // The template is named after the prefix and matches every prefix-* index.
        assertEquals(ES_PREFIX + "-*", client.indices().getTemplate(new GetIndexTemplatesRequest(ES_PREFIX), RequestOptions.DEFAULT)
                .getIndexTemplates().get(0).patterns().get(0));

        // Today's index gets versions 1, 1 and 2; the fourth document goes to an older index that
        // still matches prefix-*.
        index(today, "1", 1, "COMPLETED");
        index(today, "2", 1, "INCIDENT");
        index(today, "3", 2, "ACTIVE");
        index(ES_PREFIX + "-2000-01-01", "4", 2, "ACTIVE");
        JsonNode all = call(get("/rest/model/leave/process-instances"));
        // All four documents are found, so the search spans both indices.
        assertEquals(4, all.get("totalCount").asInt());
        JsonNode second = call(get("/rest/model/leave/process-instances").param("workflowVersion", "2"));
        // Version 2 selects ids 3 and 4, both ACTIVE.
        assertEquals(2, second.get("totalCount").asInt());
        assertEquals("ACTIVE", second.get("workflowInstances").get(0).get("state").asText());

        JsonNode versions = call(get("/rest/model/leave/workflows"));
        assertEquals("Leave", versions.get("workflowName").asText());
        // Active counts ids 3 and 4; the incident count is 1 from id 2; version 2 is listed first
        // and version 1 carries that incident.
        assertEquals(2, versions.get("activeInstancesCount").asInt());
        assertEquals(1, versions.get("instancesWithActiveIncidentsCount").asInt());
        assertEquals(2, versions.get("workflows").get(0).get("version").asInt());
        assertEquals(1, versions.get("workflows").get(1).get("instancesWithActiveIncidentsCount").asInt());
    }

    private void index(String index, String id, int version, String state) throws Exception {
        Map<String, Object> doc = new HashMap<>();
        doc.put("workflowInstanceId", id);
        doc.put("bpmnProcessId", "leave");
        doc.put("workflowName", "Leave");
        doc.put("workflowVersion", version);
        doc.put("state", state);
        // The start value is built from the id, so it stays well formed only for single-digit ids.
        doc.put("startDate", "2020-01-0" + id);
        // Immediate refresh makes the document visible to the application's next search.
        client.index(new IndexRequest(index, "_doc", id).source(doc).setRefreshPolicy(WriteRequest.RefreshPolicy.IMMEDIATE), RequestOptions.DEFAULT);
    }

    @Test
    public void utilHandlersForwardToTheProcessEngineAndOtherServers() throws Exception {
        String mso = "http://127.0.0.1:" + MSO_PORT;
        // An empty forwarded body leaves the trailing space after the URI.
        assertEquals("GET /x?a=1 ", text(post("/util/restRequest").param("url", mso + "/x?a=1").param("type", "get")));
        assertEquals("POST /y {\"b\":2}", text(post("/util/restRequest").param("url", mso + "/y").param("type", "post").content("{\"b\":2}")));
        // A put type comes back as empty text, unlike get and post.
        assertEquals("", text(post("/util/restRequest").param("url", mso + "/y").param("type", "put")));

        String deployed = text(post("/util/deploy").contentType(MediaType.APPLICATION_JSON).content("{\"bpmnName\":\"a.bpmn\",\"bpmnContent\":\"<x/>\"}"));
        // The deploy fields go as a form-encoded body, so "<x/>" appears percent-encoded;
        // startsWith allows further fields after them.
        assertTrue(deployed, deployed.startsWith("POST /mso/deploy bpmnName=a.bpmn&bpmnContent=%3Cx%2F%3E"));
        assertEquals("POST /mso/process/p1 {}", text(post("/util/run/p1")));
        assertEquals("DELETE /mso/process/42 ", text(delete("/util/cancel/42")));
        // Dispose returns two labelled results: the DELETE on livyUrl and the instance cancel on
        // /mso/process/42.
        assertEquals("LivyResult:DELETE /batches/7  CancelInstanceResult:DELETE /mso/process/42 ",
                text(post("/util/dispose").param("livyUrl", mso + "/batches/7").param("instanceKey", "42")));
        // The sessions URL is built from livyIp and port, and the echo shows GET /sessions.
        assertEquals("SessionResult:GET /sessions ", text(get("/util/sessions").param("livyIp", "127.0.0.1").param("port", "" + MSO_PORT)));
    }

    @Test
    public void livyCallsStayOnTheProcessEngineServer() throws Exception {
        String other = "http://127.0.0.1:" + port;
        // Aimed at the application's own port, the same dispose and sessions calls return empty
        // text instead of echoes.
        assertEquals("", text(post("/util/dispose").param("livyUrl", other + "/define/batches/7").param("instanceKey", "42")));
        assertEquals("", text(get("/util/sessions").param("livyIp", "127.0.0.1").param("port", "" + port)));
    }
}
