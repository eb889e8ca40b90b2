/*
 * Walks a process model from creation through a saved diagram, BPMN export and repeated
 * deployment. It then suspends and reactivates the resulting definition, fetches its PNG image and
 * deletes it by key. modelWithDiagram is the shared set-up: it creates the model, confirms that
 * the listing finds exactly one match for the run-unique key, and stores model.json as the
 * diagram, so the deployment steps that follow have a user task to work with. Keys carry RUN, so
 * counts by name or filter see only this run's rows.
 */
package cn.syvatec.gtc.workflow.define;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.MediaType;
import org.springframework.util.StreamUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Process models (ProcessModelController, ModelerController) through to deployed definitions
 * (ProcessDefineController) and their images (ImageController).
 */
public class ProcessModelControllerTest extends DefineAppTest {

    /** Creates a process model of the given key and saves a one-task diagram into it. */
    private String modelWithDiagram(String key) throws Exception {
        // The create body uses modelKey and modelCategoryKey, unlike the modeler handler's key
        // field.
        Map<String, Object> model = new HashMap<>();
        model.put("name", "请假" + key);
        model.put("modelKey", key);
        model.put("modelType", 0);
        model.put("modelCategoryKey", "hr");
        String created = json(body(post("/define/v1/process-models").param("userId", "admin"), model)).get("id").asText();
        JsonNode page = json(get("/define/v1/process-models").param("modelType", "0").param("filter", key));
        // Exactly one match is expected because the filter key is unique to this run.
        assertEquals(1, page.get("totalElements").asInt());
        JsonNode listed = page.get("content").get(0);
        assertEquals("activity", listed.get("modelStatusKey").asText());
        assertEquals("hr", listed.get("modelCategoryKey").asText());
        // The id is taken from the listing so that it can be compared with the create answer
        // below.
        String modelId = listed.get("id").asText();
        // the created model's answer names the model, not its settings row
        assertEquals(modelId, created);
        // The diagram template gets the same key, so the deployed definition is keyed like the
        // model.
        String diagram = StreamUtils.copyToString(new ClassPathResource("model.json").getInputStream(), StandardCharsets.UTF_8)
                .replace("KEY", key);
        // The diagram is saved as a form post, with json_xml carrying the diagram and name and key
        // sent alongside.
        call(post("/define/v1/models/" + modelId + "/json").param("userId", "admin").contentType(MediaType.APPLICATION_FORM_URLENCODED)
                .param("json_xml", diagram).param("name", "请假" + key).param("key", key));
        return modelId;
    }

    @Test
    public void savedModelDeploysAndIsListedWithItsImage() throws Exception {
        String key = RUN + "pa";
        String modelId = modelWithDiagram(key);
        // The BPMN export must contain the user task approve that model.json defines.
        assertTrue(call(get("/define/v1/models/" + modelId + "/bpmn20")).contains("<userTask id=\"approve\""));

        // Two deployments of one model give one definition entry at version 2, as checked below.
        call(get("/define/v1/process-models/" + modelId + "/deployment"));
        // deployed again: a second version of the same definition
        call(get("/define/v1/process-models/" + modelId + "/deployment"));
        JsonNode definitions = json(get("/define/v1/process-defines").param("name", key));
        assertEquals(1, definitions.size());
        assertEquals(2, definitions.get(0).get("version").asInt());
        assertEquals(key, definitions.get(0).get("key").asText());
        String definitionId = definitions.get(0).get("id").asText();

        // The image endpoint answers raw bytes, so they are read with getContentAsByteArray
        // instead of as text.
        byte[] image = mvc.perform(get("/define/v2/images/" + definitionId + "/process-byte")).andExpect(status().isOk())
                .andReturn().getResponse().getContentAsByteArray();
        // A PNG file starts with one non-ASCII byte followed by the letters PNG, so bytes 1 to 3
        // identify the format.
        assertEquals("PNG", new String(image, 1, 3, StandardCharsets.US_ASCII));

        // isProcessIns false is sent to both suspend and activate, and the suspended flag in the
        // listing shows that the change took effect.
        call(put("/define/v1/process-defines/suspended").param("processDefineId", definitionId).param("isProcessIns", "false"));
        assertTrue(json(get("/define/v1/process-defines").param("name", key)).get(0).get("suspended").asBoolean());
        call(put("/define/v1/process-defines/activity").param("processDefineId", definitionId).param("isProcessIns", "false"));
        // The paged v2 listing returns its entries under data and finds the reactivated
        // definition.
        assertEquals(1, json(get("/define/v2/process-defines/page").param("name", key)).get("data").size());

        // Deleting by key answers an object with code 0, after which the key lists nothing.
        assertEquals(0, json(delete("/define/v1/process-defines").param("processDefineKey", key)).get("code").asInt());
        assertEquals(0, json(get("/define/v1/process-defines").param("name", key)).size());
    }

    /** A key with Chinese characters is refused at deployment and nothing is deployed. */
    @Test
    public void chineseKeyIsNotDeployed() throws Exception {
        String key = RUN + "pb流程";
        String modelId = modelWithDiagram(key);
        // The message is the handler's exception text, and the listing afterwards confirms that no
        // definition of that key exists.
        assertEquals("流程定义唯一标识符不可为中文!", failure(get("/define/v1/process-models/" + modelId + "/deployment")));
        assertEquals(0, json(get("/define/v1/process-defines").param("name", key)).size());
    }

    @Test
    public void modelIsReadChangedAndDeleted() throws Exception {
        String key = RUN + "pc";
        String modelId = modelWithDiagram(key);
        assertEquals(key, json(get("/define/v1/models/" + modelId)).get("key").asText());
        // Child shape 1 of the saved diagram is the approve task from model.json.
        assertEquals("approve", json(get("/define/v1/models/" + modelId + "/json")).get("model").get("childShapes").get(1)
                .get("resourceId").asText());

        Map<String, Object> change = new HashMap<>();
        change.put("id", modelId);
        // Along with id and modelKey, the update body carries the configId that the process-model
        // view answers.
        change.put("configId", json(get("/define/v1/process-models/" + modelId)).get("configId").asText());
        change.put("name", "改名" + key);
        change.put("modelKey", key);
        change.put("modelStatusKey", "deployed");
        // Role ids go in as an array and come back as a JSON list.
        change.put("fireUserRoleIdList", new String[]{"role-a"});
        // the answer is the updated model, not the request echoed back
        assertEquals("admin", json(body(patch("/define/v1/process-models/" + modelId), change)).get("createdBy").asText());
        JsonNode changed = json(get("/define/v1/process-models/" + modelId));
        assertEquals("改名" + key, changed.get("name").asText());
        assertEquals("deployed", changed.get("modelStatusKey").asText());
        assertEquals("role-a", changed.get("fireUserRoleIdList").get(0).asText());

        // After deletion, the filtered listing counts zero models.
        call(delete("/define/v1/process-models/" + modelId));
        assertEquals(0, json(get("/define/v1/process-models").param("modelType", "0").param("filter", key)).get("totalElements").asInt());
    }
}
