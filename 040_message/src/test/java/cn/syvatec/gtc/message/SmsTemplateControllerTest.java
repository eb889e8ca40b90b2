/*
 * Tests the /rest/v1/smsTemplate endpoints: save returns the stored template with its id, and
 * several finders, list and deleteByIds read or change the stored templates. A random 8-character
 * tag goes into every name and code, so finders filtered by the tag see only this test's
 * templates. list and an empty name see every stored template.
 */
package cn.syvatec.gtc.message;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.springframework.http.MediaType;

import static org.hamcrest.Matchers.contains;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

public class SmsTemplateControllerTest extends MessageAppTest {

    @Test
    public void templatesAreSavedFoundAndDeleted() throws Exception {
        String tag = UUID.randomUUID().toString().substring(0, 8);
        String dy = save("流转提醒" + tag, "DY" + tag, "aliPlatform", 2);
        String app = save("催办" + tag, "APP" + tag, "aliApp", 1);
        String codes = "DY" + tag + ",APP" + tag;

        // contains checks the exact order: app (sort 1) must come before dy (sort 2), so the
        // results are ordered by ascending sort.
        assertThat(ids("/rest/v1/smsTemplate/findAllByNameLike?name=" + tag), contains(app, dy));
        // Of the two codes, only the aliApp template matches type aliApp.
        assertThat(ids("/rest/v1/smsTemplate/findByPlatTypeAndCodes?type=aliApp&codes=" + codes), contains(app));
        // findAliTemplateByCodes is expected to return only the aliPlatform template.
        assertThat(ids("/rest/v1/smsTemplate/findAliTemplateByCodes?codes=" + codes), contains(dy));
        // $[1] is dy in sort order. Its templateContent comes back exactly as saved, "${code}"
        // included.
        mvc.perform(get("/rest/v1/smsTemplate/findAllByNameLike?name=" + tag)).andExpect(jsonPath("$[1].templateContent").value("您的验证码为${code}，" + "DY" + tag));
        mvc.perform(get("/rest/v1/smsTemplate/list")).andExpect(status().isOk());

        // The unknown id in the list must not make the delete fail.
        mvc.perform(delete("/rest/v1/smsTemplate/deleteByIds?ids=" + dy + ",unknown")).andExpect(status().isOk());
        assertThat(ids("/rest/v1/smsTemplate/findAllByNameLike?name=" + tag), contains(app));
    }

    @Test
    public void emptyNameListsAllTemplatesInSortOrder() throws Exception {
        String tag = UUID.randomUUID().toString().substring(0, 8);
        // Sort -100 is meant to put this template first. That holds only while no other stored
        // template has a sort at or below -100.
        save("first" + tag, "F" + tag, "aliApp", -100);
        List<String> all = ids("/rest/v1/smsTemplate/findAllByNameLike?name=");
        // An empty name matches every template, in the same order that list returns them.
        assertEquals(ids("/rest/v1/smsTemplate/list"), all);
        mvc.perform(get("/rest/v1/smsTemplate/list")).andExpect(jsonPath("$[0].name").value("first" + tag));
    }

    /**
     * Builds the JSON body by string concatenation, so name and code must not contain quotes or
     * backslashes. Returns the new id taken from the response.
     */
    String save(String name, String code, String platType, int sort) throws Exception {
        String body = "{\"name\":\"" + name + "\",\"code\":\"" + code + "\",\"platType\":\"" + platType
                + "\",\"signName\":\"测试\",\"sort\":" + sort + ",\"templateContent\":\"您的验证码为${code}，" + code + "\"}";
        String res = mvc.perform(post("/rest/v1/smsTemplate/save").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(status().isOk()).andExpect(jsonPath("$.code").value(code))
                .andReturn().getResponse().getContentAsString();
        return (String) mapper.readValue(res, Map.class).get("id");
    }

    @SuppressWarnings("unchecked")
    List<String> ids(String url) throws Exception {
        String res = mvc.perform(get(url)).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        List<String> ids = new java.util.ArrayList<>();
        for (Map<String, Object> t : (List<Map<String, Object>>) mapper.readValue(res, List.class)) {
            ids.add((String) t.get("id"));
        }
        return ids;
    }
}
