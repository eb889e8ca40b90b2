package cn.syvatec.gtc.dg;

import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.common.clients.dm.wdm.DataMiningModelClient;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dm.wdm.entity.DMModelInfo;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.http.MediaType;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The portal through its own wiring (MockMvc, signed in with a mock user) on the database dg; the
 * account service and the data-mining service are mocked Feign clients.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
public class DgAppTest {

    @Autowired
    private MockMvc mvc;
    @MockBean
    private ModuleManagerClient moduleManagerClient;
    @MockBean
    private UserManagerClient userManagerClient;
    @MockBean
    private DataMiningModelClient dataMiningModelClient;

    private final String userId = UUID.randomUUID().toString();

    @Before
    public void signedIn() {
        UserDto user = new UserDto();
        user.setId(userId);
        user.setUsername("u-" + userId);
        when(userManagerClient.getCurrentUser()).thenReturn(user);
    }

    private JSONObject call(MockHttpServletRequestBuilder request) throws Exception {
        return JSON.parseObject(mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString());
    }

    @Test
    public void pagesShowTheirModel() throws Exception {
        mvc.perform(get("/dxyy/index")).andExpect(status().isOk())
                .andExpect(content().string(org.hamcrest.Matchers.containsString("<b>menuCode</b>: dxyy")));
        mvc.perform(get("/api/doc").param("tplName", "dev")).andExpect(status().isOk())
                .andExpect(content().string(org.hamcrest.Matchers.containsString("/api/article/get")));
    }

    /**
     * A document page is kept under its catalogue entry and replaced when set again; a template's
     * menu is made empty until one is saved.
     */
    @Test
    public void documentArticlesAndMenus() throws Exception {
        String menuId = UUID.randomUUID().toString();
        call(post("/api/article/set").param("menuId", menuId).param("html", "<p>one</p>"));
        JSONObject article = call(post("/api/article/set").param("menuId", menuId).param("html", "<p>two</p>")).getJSONObject("data");
        assertEquals("<p>two</p>", call(get("/api/article/get").param("menuId", menuId)).getJSONObject("data").getString("content"));
        assertEquals(article.getString("id"), call(get("/api/article/get").param("menuId", menuId)).getJSONObject("data").getString("id"));

        String tplName = "tpl-" + menuId;
        assertNull(call(get("/api/menu/get").param("tplName", tplName)).getJSONObject("data").getString("id"));
        call(post("/api/menu/set").param("tplName", tplName).param("content", "[{\"level\":\"0\"}]"));
        assertEquals("[{\"level\":\"0\"}]", call(get("/api/menu/get").param("tplName", tplName)).getJSONObject("data").getString("content"));
    }

    /**
     * Favourites are one record a user; a theme shared once is public and marked shared, and
     * cannot be shared twice.
     */
    @Test
    public void favouritesAndThemes() throws Exception {
        call(get("/map/favs/set").param("content", "a"));
        call(get("/map/favs/set").param("content", "b"));
        assertEquals("b", call(get("/map/favs/get")).getJSONObject("data").getString("content"));

        String theme = call(get("/map/theme/set").param("content", "{\"name\":\"heat\",\"ownState\":\"private\"}"))
                .getJSONObject("data").getString("id");
        assertEquals(Boolean.TRUE, call(get("/map/theme/share").param("id", theme)).get("data"));
        assertNotNull(call(get("/map/theme/share").param("id", theme)).getJSONObject("data"));
        JSONArray mine = call(get("/map/theme/get").param("ownState", "private")).getJSONArray("data");
        assertEquals(1, mine.size());
        assertTrue(mine.getJSONObject(0).getBooleanValue("shared"));
        assertTrue(mine.getJSONObject(0).getBooleanValue("editable"));
        call(get("/map/theme/share/delete").param("id", theme));
        assertFalse(call(get("/map/theme/get").param("ownState", "private")).getJSONArray("data").getJSONObject(0).getBooleanValue("shared"));
    }

    /**
     * A new model gets its creation time before it goes to the data-mining service; an edited one
     * keeps what it has.
     */
    @Test
    public void dataMiningModelsGetCreationTime() throws Exception {
        when(dataMiningModelClient.save(any())).thenReturn(new ResultBean<>(true));
        call(post("/rest/dmm/model").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"m\",\"location\":\"/repo/m\"}"));
        call(post("/rest/dmm/model").contentType(MediaType.APPLICATION_JSON).content("{\"id\":\"m1\",\"location\":\"/repo/m\"}"));
        ArgumentCaptor<DMModelInfo> saved = ArgumentCaptor.forClass(DMModelInfo.class);
        verify(dataMiningModelClient, org.mockito.Mockito.times(2)).save(saved.capture());
        assertTrue(saved.getAllValues().get(0).getCreateTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertNull(saved.getAllValues().get(1).getCreateTime());
    }
}
