/*
 * Runs the form application's handler groups end to end over HTTP: models, element groups,
 * elements, states, element configs, views, menus, view-state links, instances, third-party
 * resources, JS configs, files and signatures. Each test builds its own data through the same
 * endpoints and reads the generated ids back from the JSON replies. It then feeds those ids into
 * later requests, so the order of steps inside a test matters. Remote services answer through
 * stubs on the base class's mocks, and one test verifies what a handler sent to them.
 */
package cn.syvatec.gtc.formcenter;

import static org.hamcrest.Matchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.cookie;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.model.common.result.BaseResult;
import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

/**
 * One pass through each group of form-app's handlers.
 */
public class FormJobsTest extends FormCenterTestBase {

    @Test
    public void modelElementsGroupsStatesAndConfigs() throws Exception {
        // Only this model's name contains 请假, so the fuzzy name filter below should list it first.
        String modelId = newModel("请假单");
        mvc.perform(get("/form-model/list/data/page").param("current", "1").param("limit", "10").param("formModelName", "请假"))
                .andExpect(jsonPath("$.data[0].formModelId").value(modelId));
        // The preview must carry a field named formModelId for this model.
        mvc.perform(get("/form-model/preview/" + modelId)).andExpect(content().string(containsString("name=\"formModelId\"")));

        JSONObject group = new JSONObject();
        group.put("formElementGroupName", "基本信息");
        group.put("formModelId", modelId);
        // The group id from this reply is what ties the element below to the group.
        String groupId = json(post("/form-element-group"), group).getJSONObject("data").getString("formElementGroupId");
        JSONObject element = new JSONObject();
        element.put("formHtmlId", "name");
        element.put("formElementName", "姓名");
        element.put("formModelId", modelId);
        element.put("formElementGroupId", groupId);
        // The batch endpoint takes a list and answers with a data array; the one saved element's
        // id is taken from index 0.
        String elementId = json(post("/form-element/batch"), Collections.singletonList(element)).getJSONArray("data").getJSONObject(0).getString("formElementId");
        // Reading the element back proves the group link was stored.
        mvc.perform(get("/form-element/" + elementId)).andExpect(jsonPath("$.data.formElementGroupId").value(groupId));

        JSONObject state = new JSONObject();
        state.put("formStateName", "申请");
        state.put("formStateSource", "<input name=\"name\">");
        // States are saved under the model id in the path, and the source reuses the field named
        // name.
        String stateId = json(post("/form-state/" + modelId + "/save"), state).getJSONObject("data").getString("formStateId");
        // count must be 1, since this new model has exactly one state.
        mvc.perform(get("/form-state/" + modelId + "/list/data/page").param("current", "1").param("limit", "10").param("formModelId", modelId))
                .andExpect(jsonPath("$.count").value(1));

        JSONObject config = new JSONObject();
        config.put("formElementId", elementId);
        config.put("formElementType", "edit");
        config.put("childrenKey", "k1");
        // A single config can be saved for several states at once through formStateIdList; here it
        // lists just one.
        config.put("formStateIdList", Collections.singletonList(stateId));
        json(post("/form-element-config/save-batch"), config);
        // Renames childrenKey k1 to k2 within this state. Its reply isn't checked, because the
        // next request shows the effect.
        mvc.perform(post("/form-element-config/change-children-key").param("formStateId", stateId).param("sourceKey", "k1").param("targetKey", "k2"));
        // Configs for a state come back grouped by element group, and each group carries its
        // configs with the element's formHtmlId joined in.
        mvc.perform(get("/form-element-config/form-state/" + stateId))
                .andExpect(jsonPath("$.data[0].formElementGroupName").value("基本信息"))
                .andExpect(jsonPath("$.data[0].formElementConfigs[0].formHtmlId").value("name"))
                .andExpect(jsonPath("$.data[0].formElementConfigs[0].childrenKey").value("k2"));
        // The /public path serves the same configs as a flat array with no group wrapper.
        mvc.perform(get("/public/form-state/element-config").param("formStateId", stateId))
                .andExpect(jsonPath("$[0].formHtmlId").value("name"));
    }

    @Test
    public void aCategoryWithoutResourcesListsNoModels() throws Exception {
        newModel("分类单");
        // An empty DomainCategory stubs category c-none as having no resources, so filtering by it
        // must give zero models even though models exist.
        when(domainCategoryClient.get("c-none", "form")).thenReturn(BaseResult.makeResult(new DomainCategory()));
        mvc.perform(get("/form-model/list/data/page").param("current", "1").param("limit", "10").param("categoryId", "c-none"))
                .andExpect(jsonPath("$.count").value(0));
    }

    @Test
    public void aCategoryWithoutResourcesListsNoViews() throws Exception {
        // The same empty-category stub applied to the view list.
        when(domainCategoryClient.get("c-none", "form")).thenReturn(BaseResult.makeResult(new DomainCategory()));
        mvc.perform(get("/form-view/list/data/page").param("current", "1").param("limit", "10").param("categoryId", "c-none"))
                .andExpect(jsonPath("$.count").value(0));
    }

    @Test
    public void rolesGivenWhenEditingAStateSavedWithoutThemAreAuthorised() throws Exception {
        String modelId = newModel("授权单");
        JSONObject state = new JSONObject();
        state.put("formStateName", "审批");
        // The state is first saved with no roles, so no authority can exist for it yet.
        String stateId = json(post("/form-state/" + modelId + "/save"), state).getJSONObject("data").getString("formStateId");
        ModuleDto module = new ModuleDto();
        module.setId("m-1");
        // Stubs the code check to return true and module creation to return id m-1, which the
        // authority below must carry.
        when(moduleManagerClient.validOnlyCode(null, stateId)).thenReturn(true);
        when(moduleManagerClient.createModule(any())).thenReturn(module);
        when(authorityManagerClient.createAuthority(any())).thenReturn(new AuthorityDto());
        state.put("formStateId", stateId);
        state.put("formModelId", modelId);
        state.put("roleRecords", Collections.singletonList("r-1"));
        state.put("operations", Collections.singletonList("o-1"));
        // The edit adds role r-1 and operation o-1 to the already saved state.
        json(patch("/form-state/" + stateId), state);
        // Passes only if an authority linking module m-1 to role r-1 was requested during the
        // edit.
        verify(authorityManagerClient).createAuthority(argThat(a -> "m-1".equals(a.getModuleId()) && "r-1".equals(a.getRoleId())));
    }

    @Test
    public void aViewWithoutStatesIsPreviewed() throws Exception {
        JSONObject view = new JSONObject();
        view.put("formViewKey", "blank");
        view.put("formViewName", "空视图");
        // A view saved without formStateIds must still preview and show its own name.
        String viewId = json(post("/form-view/save"), view).getJSONObject("data").getString("formViewId");
        mvc.perform(get("/form-view/preview/" + viewId)).andExpect(content().string(containsString("空视图")));
    }

    @Test
    public void viewsMenusAndStateRelations() throws Exception {
        String modelId = newModel("报销单");
        JSONObject state = new JSONObject();
        state.put("formStateName", "填写");
        state.put("formStateDesc", "员工");
        // The description 员工 reappears later in the tree node name 填写(员工).
        String stateId = json(post("/form-state/" + modelId + "/save"), state).getJSONObject("data").getString("formStateId");
        JSONObject view = new JSONObject();
        view.put("formViewKey", "expense");
        view.put("formViewName", "报销");
        // The view is saved with this one state, paired with order 1 at the same index.
        view.put("formStateIds", new String[]{stateId});
        view.put("orders", new Integer[]{1});
        String viewId = json(post("/form-view/save"), view).getJSONObject("data").getString("formViewId");
        // Looking states up by view key returns them with their model's name.
        mvc.perform(get("/form-state/formViewKey/expense")).andExpect(jsonPath("$[0].formModelName").value("报销单"));
        // The view preview links to each state's own preview page.
        mvc.perform(get("/form-view/preview/" + viewId)).andExpect(content().string(containsString("/form-state/preview/" + stateId)));

        JSONObject menu = new JSONObject();
        menu.put("formViewId", viewId);
        menu.put("menuName", "第一步");
        menu.put("parentId", "");
        // The menu reply names its key field id, not menuId.
        String menuId = json(post("/form-menu"), menu).getJSONObject("data").getString("id");
        JSONObject rel = new JSONObject();
        rel.put("formViewId", viewId);
        rel.put("formStateId", stateId);
        rel.put("formMenuId", menuId);
        // The relation places the state under that menu within this view.
        json(post("/form-view-state-rel"), rel);
        JSONArray tree = json(get("/form-menu/tree-with-state").param("formViewId", viewId), null).getJSONArray("data");
        // The third node is the state: its pId is the menu id and its name is the state name
        // followed by the description in brackets.
        assertEquals(menuId, tree.getJSONObject(2).getString("pId"));
        assertEquals("填写(员工)", tree.getJSONObject(2).getString("name"));
        mvc.perform(get("/form-menu/tree-with-state-formViewKey").param("formViewKey", "expense")).andExpect(jsonPath("$[2].name").value("填写(员工)"));
        // An unknown view key gives an empty array rather than an error.
        mvc.perform(get("/form-menu/tree-with-state-formViewKey").param("formViewKey", "none")).andExpect(content().json("[]"));
        // ywbsId and taskId given to the key preview are passed on as the query string of the
        // state link.
        mvc.perform(get("/form-view/preview/form-key/expense").param("ywbsId", "yw-1").param("taskId", "t-1"))
                .andExpect(content().string(containsString("/form-state/preview/" + stateId + "?ywbsId=yw-1&taskId=t-1")));
    }

    @Test
    public void instanceIsSubmittedAndReadBack() throws Exception {
        String modelId = newModel("实例单");
        JSONObject model = new JSONObject();
        model.put("formModelId", modelId);
        model.put("modelEntity", "leave");
        // Saving again with the existing id updates the model so that its data goes to entity
        // leave.
        json(post("/form-model/save"), model);
        // Any create on leave answers row-1, and reading row-1 returns name 张三, which the lookup
        // by business id yw-1 must surface.
        when(entityCrudClient.createEntity(eq("leave"), anyString())).thenReturn(BaseResult.makeResult("row-1"));
        when(entityCrudClient.readEntity("leave", "row-1")).thenReturn(BaseResult.makeResult(Collections.singletonMap("name", "张三")));
        JSONObject instance = new JSONObject();
        instance.put("formModelId", modelId);
        instance.put("ywbsId", "yw-1");
        // data is sent as a JSON string, not as a nested object.
        instance.put("data", "{\"name\":\"张三\"}");
        json(post("/form-instance/submit"), instance);
        mvc.perform(get("/form-instance/data/leave/yw-1")).andExpect(jsonPath("$.name").value("张三"));
        // A submit whose sId names a session other than the request's own must still return code
        // 200 and must not set a JSESSIONID cookie.
        mvc.perform(post("/form-instance/submit").param("sId", "other").contentType("application/json").content(instance.toJSONString()))
                .andExpect(jsonPath("$.code").value(200)).andExpect(cookie().doesNotExist("JSESSIONID"));
    }

    @Test
    public void previewLinksWriteOnlyTheBrowsersOwnSessionCookie() throws Exception {
        // A preview link whose sId names another session must not write that id to the cookie.
        mvc.perform(get("/form-state/preview/none").param("sId", "other")).andExpect(cookie().doesNotExist("JSESSIONID"));
        mvc.perform(get("/form-view/preview/form-key/none").param("sId", "other")).andExpect(cookie().doesNotExist("JSESSIONID"));
        // When the request's own session id equals sId, the cookie is set to that same value.
        mvc.perform(get("/form-state/preview/none").param("sId", "own").with(request -> {
            request.setRequestedSessionId("own");
            return request;
        })).andExpect(cookie().value("JSESSIONID", "own"));
    }

    @Test
    public void thirdResourcesAndRestLists() throws Exception {
        JSONObject third = new JSONObject();
        third.put("formModelName", "外部");
        third.put("thirdPath", "http://127.0.0.1/x");
        // The third-party save returns the new model id under data.formModelId.
        String modelId = json(post("/form-third-resource"), third).getJSONObject("data").getString("formModelId");
        // Imports an HTML file with two inputs into the model; the edit page must then show a2.
        mvc.perform(multipart("/form-third-resource/import/all/" + modelId).file(new MockMultipartFile("file", "f.html", "text/html",
                "<input id=\"a1\"><input id=\"a2\">".getBytes())));
        mvc.perform(get("/form-third-resource/edit/" + modelId)).andExpect(content().string(containsString("a2")));
        JSONObject state = new JSONObject();
        state.put("formStateName", "s1");
        // A select query is accepted as validSql, while FormRulesTest shows that a writing
        // statement is refused.
        state.put("validSql", "select 1");
        json(post("/form-third-resource/" + modelId + "/form-state"), state);
        JSONObject query = new JSONObject();
        query.put("formModelId", modelId);
        // The rest list takes the filter as a JSON body and returns a bare array whose rows carry
        // the model's thirdPath.
        mvc.perform(post("/rest/form-state/list/data/all").contentType("application/json").content(query.toJSONString()))
                .andExpect(jsonPath("$[0].thirdPath").value("http://127.0.0.1/x"));
        // An empty filter lists every third-party resource, including this one.
        mvc.perform(post("/rest/form-third-resource/list/jsonData/all").contentType("application/json").content("{}"))
                .andExpect(content().string(containsString(modelId)));
    }

    @Test
    public void jsEventConfigIsSavedAndListed() throws Exception {
        JSONObject js = new JSONObject();
        js.put("configEventType", 1);
        js.put("configEventFunc", "onNameChange");
        // JS event configs are posted as a list, and a GET on the same path lists them back.
        json(post("/form-reg/js/cfg-js"), Collections.singletonList(js));
        mvc.perform(get("/form-reg/js/cfg-js")).andExpect(content().string(containsString("onNameChange")));
    }

    @Test
    public void aModelWithNoStatesOrElementsIsCloned() throws Exception {
        String modelId = newModel("空表单");
        JSONObject copy = new JSONObject();
        copy.put("formModelName", "空表单副本");
        // Cloning must return code 200 even when the model has no states or elements; the copy
        // takes its name from the body.
        assertEquals(200, json(post("/form-third-resource/clone/" + modelId), copy).getIntValue("code"));
        mvc.perform(get("/form-model/list/data/page").param("current", "1").param("limit", "10").param("formModelName", "空表单副本"))
                .andExpect(jsonPath("$.count").value(1));
    }

    @Test
    public void thirdFormsSavedInABatchGetIds() throws Exception {
        JSONObject element = new JSONObject();
        element.put("formHtmlId", "b1");
        JSONObject third = new JSONObject();
        third.put("formModelName", "批量");
        third.put("formElements", Collections.singletonList(element));
        // The batch reply is a bare array of the saved models with their new ids, not wrapped in
        // data.
        String saved = mvc.perform(post("/rest/form-third-resource/batchSave").contentType("application/json")
                .content(new JSONArray(Collections.singletonList(third)).toJSONString())).andReturn().getResponse().getContentAsString();
        String modelId = JSONArray.parseArray(saved).getJSONObject(0).getString("formModelId");
        // findOne must return the model together with its element list.
        mvc.perform(get("/rest/form-third-resource/findOne").param("formModelId", modelId))
                .andExpect(jsonPath("$.formModelName").value("批量"))
                .andExpect(jsonPath("$.formElements[0].formHtmlId").value("b1"));
    }

    @Test
    public void pagesFilesAndSignature() throws Exception {
        // The root page must link to the model list.
        mvc.perform(get("/")).andExpect(content().string(containsString("/form-model/list")));
        mvc.perform(get("/form-view/add")).andExpect(status().isOk());
        // A local upload answers code 200.
        mvc.perform(multipart("/file/upload").file(new MockMultipartFile("file", "a.txt", "text/plain", "x".getBytes())))
                .andExpect(jsonPath("$.code").value(200));
        StorageDto stored = new StorageDto();
        stored.setDownUrl("http://127.0.0.1/rest/files/download/1");
        // The storage upload is stubbed to return a download URL, and the reply must then contain
        // "error":0.
        when(storageClient.multipartUpload(any())).thenReturn(stored);
        mvc.perform(multipart("/third/rest/upload").file(new MockMultipartFile("imgFile", "s.png", "image/png", "x".getBytes())))
                .andExpect(content().string(containsString("\"error\":0")));
        UserDto user = new UserDto();
        user.setId("u1");
        // The signed-in user admin is looked up by name, and the signature reply must carry that
        // user's id u1.
        when(userManagerClient.getUserByUsername("admin")).thenReturn(user);
        mvc.perform(get("/third/rest/selfSignBase64")).andExpect(jsonPath("$.data.userId").value("u1"));
    }
}
