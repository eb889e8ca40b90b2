/*
 * Exercises the per-key settings handlers over MockMvc, with each test working on a key made
 * unique by RUN so that rows stored by other runs stay out of counts. Start settings are linked to
 * a key through the definition config or an explicit link. Roles and role links are written and
 * replaced, and form links, receipts and notices are stored, read and removed. Node properties are
 * looked up by task through the mocked bpm-manage client. Two tests call code directly: the
 * builder that merges definitions with configs, and Spring's resolver deciding the status for a
 * DefineException.
 */
package cn.syvatec.gtc.workflow.define;

import cn.syvatec.gtc.workflow.define.builder.ProcessDefineConfigBuilder;
import cn.syvatec.gtc.workflow.define.config.DefineException;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineInfoAndConfig;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.flowable.engine.impl.persistence.entity.ProcessDefinitionEntityImpl;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.servlet.mvc.annotation.ResponseStatusExceptionResolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/**
 * Settings kept per process definition key: start-up settings (StartUpSettingController), the
 * definition config (ProcessDefineConfigController), roles (ProcessDefineRoleController, DefineRoleController), form
 * links (ProcessFormRelController), receipts (ReceiptController) and notices (NoticeController); node custom
 * properties (ProcessNodeCustomConfigController) are kept per process definition and activity.
 */
public class SettingsControllerTest extends DefineAppTest {

    /**
     * Builds a map from alternating key and value arguments. An odd count fails on pairs[i + 1]
     * with ArrayIndexOutOfBoundsException, a non-String key fails the cast, and a repeated key
     * keeps its last value.
     */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void startSettingReachesItsKeyThroughTheConfig() throws Exception {
        String key = RUN + "s";
        // The create answer is the new setting's id as plain text, so call is used instead of
        // json.
        String settingId = call(body(post("/define/v1/startUp-config"), map("name", "启动" + RUN, "processDeadLine", 5)));
        assertEquals(1, json(get("/define/v1/startUp-config/list").param("name", "启动" + RUN)).get("totalElements").asInt());
        // The config row ties the key to the setting, and the two start-setting lookups below
        // follow that link.
        call(body(post("/define/v1/processDefineConfig"), map("processDefKey", key, "startSettingId", settingId, "taskMerge", true)));

        JsonNode config = json(get("/define/v1/processDefineConfig/processDefKey").param("processDefKey", key));
        assertTrue(config.get("taskMerge").asBoolean());
        // processClaim was not sent, so it reads back false.
        assertFalse(config.get("processClaim").asBoolean());
        assertEquals(5, json(get("/define/v1/StartSetting/processDefKey").param("processDefKey", key)).get("processDeadLine").asInt());
        // Both lookups, by processDefKey and by businessKey, reach the setting with its deadline
        // of 5.
        assertEquals(5, json(get("/define/v1/startUp-config/condition").param("businessKey", key)).get("processDeadLine").asInt());

        // saving again without an id changes the row of the key
        call(body(post("/define/v1/processDefineConfig"), map("processDefKey", key, "processClaim", true)));
        assertTrue(json(get("/define/v1/processDefineConfig/processDefKey").param("processDefKey", key)).get("processClaim").asBoolean());

        // An explicit link from the key to the setting makes the setting count as in use, so the
        // delete below is refused with the link count in its message.
        call(body(post("/define/v1/startUp-config/config-link"), map("businessKey", key, "startSettingId", settingId)));
        assertEquals("该模板有1条关联，无法删除！", failure(delete("/define/v1/startUp-config/" + settingId)));
    }

    @Test
    public void rolesOfAKeyAreReplacedByType() throws Exception {
        String key = RUN + "r";
        // Two roles of one key, with types 1 and 2, are saved in one batch.
        call(body(post("/define/v1/process-define-key-role/batch-save"), Arrays.asList(
                map("processDefKey", key, "userRoleId", "r1", "type", 1), map("processDefKey", key, "userRoleId", "r2", "type", 2))));
        // The listing filters by key and type, and type 1 yields r1.
        assertEquals("r1", json(get("/define/v1/process-define-key-role/list").param("processDefkey", key).param("type", "1"))
                .get(0).get("userRoleId").asText());
        // Deleting by key and type 1 leaves the type 2 role in place, as the next two counts show.
        call(delete("/define/v1/process-define-key-role").param("processDefkey", key).param("type", "1"));
        assertEquals(0, json(get("/define/v1/process-define-key-role/list").param("processDefkey", key).param("type", "1")).size());
        assertEquals(1, json(get("/define/v1/process-define-key-role/list").param("processDefkey", key).param("type", "2")).size());

        // The start-up role link takes the key both as a parameter and in each body entry, and the
        // read answers userRole r9.
        call(body(post("/define/v1/startUp-config/role-link").param("businessKey", key), Collections.singletonList(map("businessKey", key, "userRole", "r9"))));
        assertEquals("r9", json(get("/define/v1/startUp-config/role-link").param("businessKey", key)).get(0).get("userRole").asText());
    }

    @Test
    public void roleLinksOfAKeyAreReplacedAsAWhole() throws Exception {
        String key = RUN + "d";
        // Each post replaces the key's whole link set: first two links, then just r3, then none
        // after an empty list.
        call(body(post("/define/v1/define-role/role-link").param("businessKey", key), Arrays.asList("r1", "r2")));
        assertEquals(2, json(get("/define/v1/define-role/role-link").param("businessKey", key)).size());
        call(body(post("/define/v1/define-role/role-link").param("businessKey", key), Collections.singletonList("r3")));
        JsonNode links = json(get("/define/v1/define-role/role-link").param("businessKey", key));
        assertEquals(1, links.size());
        assertEquals("r3", links.get(0).get("userRole").asText());
        call(body(post("/define/v1/define-role/role-link").param("businessKey", key), Collections.emptyList()));
        assertEquals(0, json(get("/define/v1/define-role/role-link").param("businessKey", key)).size());
    }

    @Test
    public void formLinkReceiptAndNoticeAreKept() throws Exception {
        String key = RUN + "f";
        // The form link is written with PUT and read back by key.
        call(body(put("/define/v1/defFormRel/insert"), map("processDefKey", key, "formKey", "form-1")));
        assertEquals("form-1", json(get("/define/v1/defFormRel/findByProcessDefKey").param("processDefKey", key)).get("formKey").asText());
        call(delete("/define/v1/defFormRel/deleteByProcessDefKey").param("processDefKey", key));
        // Once the link is removed, the lookup answers an empty body rather than JSON, so the raw
        // text is compared.
        assertEquals("", call(get("/define/v1/defFormRel/findByProcessDefKey").param("processDefKey", key)));

        // The receipts are saved out of order by xh, and the list answers the one with xh 1 first.
        call(body(post("/define/v1/receipt/batch"), Arrays.asList(map("modelKey", key, "xh", 2, "materialName", "身份证"),
                map("modelKey", key, "xh", 1, "materialName", "申请表"))));
        // The filter travels as a JSON string in the receiptDtoJsonStr parameter.
        JsonNode receipts = json(get("/define/v1/receipt/list").param("receiptDtoJsonStr", "{\"modelKey\":\"" + key + "\"}"));
        assertEquals("申请表", receipts.get(0).get("materialName").asText());
        assertEquals(2, receipts.size());
        // With a page size of 1, totalElements still counts both receipts.
        assertEquals(2, json(get("/define/v1/receipt/page").param("receiptDtoJsonStr", "{\"modelKey\":\"" + key + "\"}").param("size", "1"))
                .get("totalElements").asInt());

        call(body(post("/define/v1/notice"), map("name", "通知" + RUN, "content", "内容")));
        JsonNode notice = json(get("/define/v1/notice/page").param("name", "通知" + RUN)).get("content").get(0);
        // The patch sends only id and content, and the later read shows the new content.
        call(body(patch("/define/v1/notice"), map("id", notice.get("id").asText(), "content", "新内容")));
        assertEquals("新内容", json(get("/define/v1/notice/" + notice.get("id").asText())).get("content").asText());
        call(delete("/define/v1/notice/" + notice.get("id").asText()));
        // After deletion, the name filter finds no notice.
        assertEquals(0, json(get("/define/v1/notice/page").param("name", "通知" + RUN)).get("totalElements").asInt());
    }

    @Test
    public void nodeCustomConfigIsReadThroughItsTask() throws Exception {
        // No definition of this RUN-marked id is deployed, and the node configs are stored by
        // definition id and activity id alone.
        String defId = RUN + "n:1:1";
        call(body(post("/define/v1/process-node-custom-config"), map("processDefId", defId, "activityId", "a1", "properties", map("checkUrl", "u1"))));
        call(body(post("/define/v1/process-node-custom-config"), map("processDefId", defId, "activityId", "a2", "properties", map("checkUrl", "u2"))));
        // a2 is saved twice, and the read below answers the later properties, u3.
        call(body(post("/define/v1/process-node-custom-config"), map("processDefId", defId, "activityId", "a2", "properties", map("checkUrl", "u3"))));
        TaskData task = new TaskData();
        task.setProcessDefId(defId);
        task.setTaskKey("a2");
        // The handler resolves the task id through the mocked bpm-manage client to a definition id
        // and task key, then picks the node config of that pair.
        when(processTaskClient.getTaskById("k2")).thenReturn(task);
        assertEquals("u3", json(get("/define/v1/process-node-custom-config").param("taskId", "k2")).get("properties").get("checkUrl").asText());
        // a node saved without properties is read back too
        call(body(post("/define/v1/process-node-custom-config"), map("processDefId", defId, "activityId", "a3")));
        TaskData bare = new TaskData();
        bare.setProcessDefId(defId);
        bare.setTaskKey("a3");
        // Task k3 points at a3 in the same definition.
        when(processTaskClient.getTaskById("k3")).thenReturn(bare);
        assertEquals("a3", json(get("/define/v1/process-node-custom-config").param("taskId", "k3")).get("activityId").asText());
    }

    @Test
    public void aDefinitionWithoutStoredConfigIsMergedWithoutOne() {
        ProcessDefinitionEntityImpl definition = new ProcessDefinitionEntityImpl();
        definition.setKey(RUN + "c");
        // For one definition and an empty config list, the merged entry keeps the definition's key
        // and has no config id.
        List<ProcessDefineInfoAndConfig> merged = ProcessDefineConfigBuilder.BuilderToProcessDefineInfoAndConfig(
                Collections.singletonList(definition), Collections.emptyList());
        assertEquals(RUN + "c", merged.get(0).getKey());
        assertNull(merged.get(0).getConfigId());
    }

    @Test
    public void aDefineExceptionAnswersAnErrorStatus() {
        MockHttpServletResponse response = new MockHttpServletResponse();
        // The resolver sets the response status from the status that DefineException declares, and
        // resolving an anonymous subclass shows that the status applies to subclasses too. The
        // handler argument is null because no handler takes part.
        new ResponseStatusExceptionResolver().resolveException(new MockHttpServletRequest(), response, null, new DefineException("失败") { });
        assertEquals(400, response.getStatus());
    }
}
