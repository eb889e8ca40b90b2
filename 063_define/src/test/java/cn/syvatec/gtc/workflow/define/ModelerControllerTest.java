/*
 * Drives the model handlers over MockMvc as the signed-in test user. Models are created by key and
 * type, copied, validated, re-imported from classpath files whose KEY placeholder is swapped for a
 * run-unique key, deployed and listed. Decision and case deployments are checked against the DMN
 * and CMMN engine services directly rather than over HTTP. Each test builds its own models from
 * RUN-marked keys, so the tests need no order among themselves.
 */
package cn.syvatec.gtc.workflow.define;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.flowable.cmmn.api.CmmnRepositoryService;
import org.flowable.dmn.api.DmnRuleService;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.util.StreamUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Models of every kind through the modeler handlers (ModelerController, DmnModelController,
 * CmmnModelController).
 */
public class ModelerControllerTest extends DefineAppTest {

    /**
     * Proves that a decision deployment reached the DMN engine by running the decision there.
     */
    @Autowired
    private DmnRuleService dmnRuleService;
    /**
     * Counts case definitions in the CMMN engine after a deployment.
     */
    @Autowired
    private CmmnRepositoryService cmmnRepositoryService;

    /**
     * Posts a minimal model of name, key and type as user admin and returns the answer. Type 0
     * gives a process model, while types 4 and 5 land in the decision-table and case-model lists
     * tested below.
     */
    private JsonNode create(String key, int modelType) throws Exception {
        Map<String, Object> model = new HashMap<>();
        model.put("name", "模型" + key);
        model.put("key", key);
        model.put("modelType", modelType);
        return json(body(post("/define/v1/models").param("userId", "admin"), model));
    }

    @Test
    public void modelIsCreatedCopiedAndValidated() throws Exception {
        // A new process model starts in the status activity.
        String modelId = create(RUN + "mm", 0).get("id").asText();
        assertEquals("activity", json(get("/define/v1/process-models/" + modelId)).get("modelStatusKey").asText());
        Map<String, Object> copy = new HashMap<>();
        copy.put("name", "副本");
        copy.put("key", RUN + "mcopy");
        // The copy is answered under the new key from the request body, not under the source
        // model's key.
        assertEquals(RUN + "mcopy", json(body(post("/define/v1/models/" + modelId + "/duplicates").param("userId", "admin"), copy))
                .get("key").asText());
        // the same key twice is refused
        assertTrue(failure(body(post("/define/v1/models").param("userId", "admin"), copy)).contains("already exists"));

        // The editor JSON's model node is sent back unchanged as the validate body, which yields
        // an empty error array.
        JsonNode editor = json(get("/define/v1/models/" + modelId + "/json")).get("model");
        assertEquals(0, json(body(post("/define/v1/models/validate"), editor)).size());
        // a service task without an implementation is reported
        ((ObjectNode) editor).set("childShapes", objectMapper.readTree("[{\"resourceId\":\"s1\",\"properties\":{\"overrideid\":\"s1\"},"
                + "\"stencil\":{\"id\":\"ServiceTask\"},\"childShapes\":[],\"outgoing\":[],\"dockers\":[],"
                + "\"bounds\":{\"lowerRight\":{\"x\":200,\"y\":80},\"upperLeft\":{\"x\":100,\"y\":0}}}]"));
        // After the child shapes are replaced by one service task, the first reported error names
        // that task by its resource id s1.
        JsonNode errors = json(body(post("/define/v1/models/validate"), editor));
        assertEquals("s1", errors.get(0).get("activityId").asText());
    }

    /** A file of the given test resource with KEY replaced, as the multipart part "file". */
    private MockMultipartFile file(String resource, String key) throws Exception {
        // Reads the resource as UTF-8 and swaps KEY for the given key, so each run's decision,
        // case or process file carries a fresh key.
        String text = StreamUtils.copyToString(new ClassPathResource(resource).getInputStream(), StandardCharsets.UTF_8).replace("KEY", key);
        return new MockMultipartFile("file", resource, "text/xml", text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void newVersionIsImportedFromAFile() throws Exception {
        String key = RUN + "mv";
        String modelId = create(key, 0).get("id").asText();
        // The created model is version 1, so importing the file makes version 2.
        assertEquals(2, json(multipart("/define/v1/models/" + modelId + "/newversion").file(file("process.bpmn20.xml", key)))
                .get("version").asInt());
        // Index 4 follows the shape order that the imported file yields, and the name checked is
        // the one written in that file.
        assertEquals("审批", json(get("/define/v1/models/" + modelId + "/json")).get("model").get("childShapes").get(4)
                .get("properties").get("name").asText());
    }

    @Test
    public void decisionTableAndCaseModelAreDeployedToTheirEngines() throws Exception {
        String dmnKey = RUN + "dd";
        String dmnId = json(multipart("/define/v1/dmn-models/upload").file(file("decision.dmn", dmnKey)).param("userId", "admin"))
                .get("id").asText();
        // Deployment is triggered by a GET, and its answer body is not checked.
        call(get("/define/v1/dmn-models/" + dmnId + "/deployment"));
        // With days set to 5, the rules of decision.dmn must give the level manager.
        assertEquals("manager", dmnRuleService.createExecuteDecisionBuilder().decisionKey(dmnKey).variable("days", 5)
                .executeWithSingleResult().get("level"));

        String caseKey = RUN + "dc";
        String caseId = json(multipart("/define/v1/case-models/upload").file(file("case.cmmn", caseKey)).param("userId", "admin"))
                .get("id").asText();
        call(get("/define/v1/case-models/" + caseId + "/deployment"));
        // Exactly one case definition of the fresh key exists after one deployment.
        assertEquals(1, cmmnRepositoryService.createCaseDefinitionQuery().caseDefinitionKey(caseKey).count());
    }

    @Test
    public void decisionTablesAndCaseModelsAreListed() throws Exception {
        create(RUN + "md", 4);
        create(RUN + "mk", 5);
        // The filter narrows each list to the run's key, and the raw answer text is searched
        // rather than the JSON structure.
        assertTrue(call(get("/define/v1/dmn-models").param("filter", RUN + "md")).contains(RUN + "md"));
        assertTrue(call(get("/define/v1/case-models").param("filter", RUN + "mk")).contains(RUN + "mk"));
    }
}
