/*
 * Base for the integration tests. It boots the whole application under the test profile with
 * MockMvc, authenticated as mock user admin, and replaces every remote client with a Mockito mock
 * so each call stays in process. Subclasses send requests through mvc, often via json, and use
 * newModel to create a form model to build on. A mock that hasn't been stubbed answers with
 * Mockito defaults such as null, false or empty, so a test must stub any client answer its handler
 * relies on.
 */
package cn.syvatec.gtc.formcenter;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.syvatec.gtc.category.client.DomainCategoryClient;
import cn.syvatec.gtc.category.client.DomainResourceClient;
import cn.syvatec.gtc.clients.AuthorityManagerClient;
import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.model.client.EntityMetaClient;
import cn.syvatec.gtc.model.client.EntityCrudClient;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.http.MediaType;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * form-app with its own wiring on H2; the services it calls (category-center, model-center,
 * account-app, storage-app) are mocks.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
@WithMockUser("admin")
public abstract class FormCenterTestBase {
    @MockBean
    protected DomainCategoryClient domainCategoryClient;
    @MockBean
    protected DomainResourceClient domainResourceClient;
    @MockBean
    protected EntityMetaClient entityMetaClient;
    @MockBean
    protected EntityCrudClient entityCrudClient;
    @MockBean
    protected ModuleManagerClient moduleManagerClient;
    @MockBean
    protected AuthorityManagerClient authorityManagerClient;
    @MockBean
    protected UserManagerClient userManagerClient;
    @MockBean
    protected StorageClient storageClient;
    @Autowired
    protected MockMvc mvc;

    /** Sends body as JSON and returns the answer as JSON. */
    protected JSONObject json(MockHttpServletRequestBuilder request, Object body) throws Exception {
        // Fails the test unless the status is 200. fastjson writes a null body as the text null,
        // which GET calls use.
        String answer = mvc.perform(request.contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body)))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        // The reply must be a JSON object; handlers that answer with a bare array have to be read
        // through mvc directly.
        return JSON.parseObject(answer);
    }

    protected String newModel(String name) throws Exception {
        JSONObject model = new JSONObject();
        model.put("formModelName", name);
        // The source has one input named name, which later steps reuse as an element's formHtmlId.
        model.put("formModelSource", "<p>姓名 <input name=\"name\"></p>");
        // The new id is read from data.formModelId of the save reply.
        return json(post("/form-model/save"), model).getJSONObject("data").getString("formModelId");
    }
}
