/*
 * Checks the rules the form handlers keep. Deletes are refused while rows still point at a group
 * or a menu, third-party states refuse writing SQL, and instances fall back to the state's
 * configs. It also covers the /form-helper repairs of stored data and the regex config handlers.
 * Some tests write rows straight through the autowired services to set up data the HTTP handlers
 * wouldn't produce, then read the results back the same way.
 */
package cn.syvatec.gtc.formcenter;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.syvatec.gtc.formcenter.entity.FormElementConfig;
import cn.syvatec.gtc.formcenter.entity.FormState;
import cn.syvatec.gtc.formcenter.service.FormElementConfigService;
import cn.syvatec.gtc.formcenter.service.FormStateService;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The rules the jobs rest on: refused deletes, the SQL check of third-party states, the helper
 * repairs, and the reg-config handlers.
 */
public class FormRulesTest extends FormCenterTestBase {
    /**
     * Used to seed rows and read them back directly, without going through the controllers.
     */
    @Autowired
    private FormElementConfigService formElementConfigService;
    @Autowired
    private FormStateService formStateService;

    @Test
    public void groupAndMenuDeletesAreRefusedWhileInUse() throws Exception {
        String modelId = newModel("分组单");
        JSONObject group = new JSONObject();
        group.put("formElementGroupName", "g");
        group.put("formModelId", modelId);
        String groupId = json(post("/form-element-group"), group).getJSONObject("data").getString("formElementGroupId");
        JSONObject element = new JSONObject();
        element.put("formHtmlId", "e1");
        element.put("formModelId", modelId);
        element.put("formElementGroupId", groupId);
        String elementId = json(post("/form-element"), element).getJSONObject("data").getString("formElementId");
        // Answers code 500 while element e1 still belongs to the group; once the element is
        // deleted, the group delete succeeds.
        mvc.perform(delete("/form-element-group/" + groupId)).andExpect(jsonPath("$.code").value(500));
        mvc.perform(delete("/form-element/" + elementId)).andExpect(jsonPath("$.code").value(200));
        mvc.perform(delete("/form-element-group/" + groupId)).andExpect(jsonPath("$.code").value(200));

        JSONObject menu = new JSONObject();
        // No view v1 or state s1 is created; only the relation row pointing at the menu matters
        // here.
        menu.put("formViewId", "v1");
        menu.put("menuName", "m");
        menu.put("parentId", "");
        String menuId = json(post("/form-menu"), menu).getJSONObject("data").getString("id");
        JSONObject rel = new JSONObject();
        rel.put("formViewId", "v1");
        rel.put("formStateId", "s1");
        rel.put("formMenuId", menuId);
        json(post("/form-view-state-rel"), rel);
        // A relation still names the menu, so its delete is refused with code 500.
        mvc.perform(delete("/form-menu/" + menuId)).andExpect(jsonPath("$.code").value(500));
    }

    @Test
    public void thirdPartyStateRefusesWritingSql() throws Exception {
        JSONObject third = new JSONObject();
        third.put("formModelName", "外部2");
        String modelId = json(post("/form-third-resource"), third).getJSONObject("data").getString("formModelId");
        JSONObject state = new JSONObject();
        state.put("formStateName", "s");
        // delete from t is a writing statement, so the save must answer code 500.
        state.put("validSql", "delete from t");
        mvc.perform(post("/form-third-resource/" + modelId + "/form-state").contentType("application/json").content(state.toJSONString()))
                .andExpect(jsonPath("$.code").value(500));
        // Counting the model's states straight from the database proves nothing was stored.
        assertEquals(0, formStateService.selectCount(new EntityWrapper<FormState>().eq("form_model_id", modelId)));
    }

    @Test
    public void anInstanceWithoutProcessConfigGetsTheStateConfig() throws Exception {
        JSONObject third = new JSONObject();
        third.put("formModelName", "外部3");
        String modelId = json(post("/form-third-resource"), third).getJSONObject("data").getString("formModelId");
        JSONObject state = new JSONObject();
        state.put("formStateName", "s3");
        // Each config is a plain map that sets only the element type hidden.
        state.put("formElementConfigs", Collections.singletonList(Collections.singletonMap("formElementType", "hidden")));
        json(post("/form-third-resource/" + modelId + "/form-state"), state);
        // The state id isn't taken from the reply, so it is read from the database by model id.
        String stateId = formStateService.selectOne(new EntityWrapper<FormState>().eq("form_model_id", modelId)).getFormStateId();
        // Process instance p-1 has no process config of its own, so the state's configs must come
        // back.
        mvc.perform(get("/form-third-resource/form-state/element-config/instance/" + stateId).param("processInsId", "p-1"))
                .andExpect(jsonPath("$[0].formElementType").value("hidden"));
    }

    @Test
    public void helperMergesRepeatedConfigsAndSplitsValidSql() throws Exception {
        // Two configs share element, state and childrenKey and differ only in type.
        for (String type : new String[]{"edit", "hidden"}) {
            FormElementConfig config = new FormElementConfig();
            config.setFormElementId("rep-e");
            config.setFormstateId("rep-s");
            config.setChildrenKey("k");
            config.setFormElementType(type);
            formElementConfigService.insert(config);
        }
        FormState state = new FormState();
        state.setFormStateName("sql");
        state.setValidSql("select 1; select 2");
        // insert must fill in the generated id, because state.getFormStateId() is used at the end.
        formStateService.insert(state);

        mvc.perform(get("/form-helper/update-form-element-config")).andExpect(jsonPath("$.code").value(200));
        // Run twice: the second pass must leave the already split value as it is.
        mvc.perform(get("/form-helper/update-valid-sql")).andExpect(jsonPath("$.code").value(200));
        mvc.perform(get("/form-helper/update-valid-sql")).andExpect(jsonPath("$.code").value(200));

        List<FormElementConfig> left = formElementConfigService.selectList(new EntityWrapper<FormElementConfig>().eq("form_element_id", "rep-e"));
        // The repeated pair collapses to one row, and the one that survives is hidden.
        assertEquals(1, left.size());
        assertEquals("hidden", left.get(0).getFormElementType());
        // "select 1; select 2" was split at the semicolons into a JSON array, and each part keeps
        // its own semicolon.
        assertEquals("[{\"validSql\":\"select 1;\"},{\"validSql\":\"select 2;\"}]",
                formStateService.selectById(state.getFormStateId()).getValidSql());
    }

    @Test
    public void regConfigsAreSavedListedAndDeleted() throws Exception {
        JSONObject reg = new JSONObject();
        // The Java literal holds the regex ^\d+$.
        reg.put("regexExpression", "^\\d+$");
        reg.put("configType", 1);
        reg.put("formElementConfigId", "cfg-1");
        // The element config id appears in both the path and the body.
        json(post("/rest/form-reg-config/cfg-1"), Collections.singletonList(reg));
        String regId = mvc.perform(get("/rest/form-reg-config").param("formElementConfigId", "cfg-1"))
                .andExpect(jsonPath("$[0].regexExpression").value("^\\d+$")).andReturn().getResponse().getContentAsString();
        // The list reply is parsed again to get the generated id of the saved config.
        regId = com.alibaba.fastjson.JSON.parseArray(regId).getJSONObject(0).getString("formRegConfigId");
        mvc.perform(delete("/rest/form-reg-config/" + regId)).andExpect(jsonPath("$.code").value(200));
        // After the delete, the list for cfg-1 must be empty.
        mvc.perform(get("/rest/form-reg-config").param("formElementConfigId", "cfg-1")).andExpect(jsonPath("$.length()").value(0));
    }
}
