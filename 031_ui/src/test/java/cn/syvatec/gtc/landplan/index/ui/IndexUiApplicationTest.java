/*
 * Integration tests for the UI module. The whole Spring Boot context runs with MockMvc under a
 * mock signed-in user, and the five client beans are Mockito mocks. Each test stubs client
 * answers, sends HTTP requests to the controllers and checks the rendered text, the JSON body or
 * the arguments passed to the clients. POST and multipart requests add csrf() to get past Spring
 * Security's CSRF check.
 */
package cn.syvatec.gtc.landplan.index.ui;

import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.IdxCkClient;
import cn.syvatec.gtc.landplan.index.common.client.MenuClient;
import cn.syvatec.gtc.landplan.index.common.client.ModelClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxMenuDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeModelDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.OrCkItemDTO;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.allOf;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The index UI through its own wiring; index-manage's clients are mocked.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
public class IndexUiApplicationTest {
    @Autowired
    private MockMvc mvc;
    /**
     * Each MockBean replaces the context's client bean and is reset after every test, so stubs and
     * verify counts do not carry over.
     */
    @MockBean
    private DictClient dictClient;
    @MockBean
    private ModelClient modelClient;
    @MockBean
    private MenuClient menuClient;
    @MockBean
    private IdxCkClient idxCkClient;
    @MockBean
    private StorageClient storageClient;

    /**
     * Builds one dictionary entry as a map with the keys dicKey and title, the shape the stubbed
     * dictionary lookups return.
     */
    private static Map<String, Object> entry(String dicKey, String title) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("dicKey", dicKey);
        entry.put("title", title);
        return entry;
    }

    @Test
    public void dictionaryNodeIsSentToIndexManage() throws Exception {
        // The catalog form must carry the pid parameter back as its parentId input.
        mvc.perform(get("/add-catalog").param("pid", "P")).andExpect(status().isOk())
                .andExpect(content().string(containsString("name=\"parentId\" value=\"P\"")));
        // Stubbed before the post so the save reports true; an unstubbed mock would return false.
        when(dictClient.addOrUpdateNode(any())).thenReturn(true);
        mvc.perform(post("/addNode").with(csrf()).param("parentId", "P").param("dicKey", "k").param("title", "键"))
                .andExpect(jsonPath("$.code", is(200))).andExpect(jsonPath("$.data.dicKey", is("k")));
        ArgumentCaptor<LspDictDTO> sent = ArgumentCaptor.forClass(LspDictDTO.class);
        // Captures the node that reached the client; 36 characters is the length of a hyphenated
        // UUID string.
        verify(dictClient).addOrUpdateNode(sent.capture());
        // a new node gets an id before it is sent
        assertEquals(36, sent.getValue().getId().length());
    }

    @Test
    public void dictionaryByIdIsJsonAndValueTaskAndCheckItemPagesListTheDictionaries() throws Exception {
        LspDictDTO dict = new LspDictDTO();
        dict.setTitle("年度");
        when(dictClient.findDictByDicId("D1")).thenReturn(dict);
        mvc.perform(get("/findDictByDicId").param("dicId", "D1")).andExpect(jsonPath("$.title", is("年度")));
        // getDictByKeyList gives an entry that has children as the list of its children and itself
        when(dictClient.getDictByKeyList("nd")).thenReturn(Arrays.asList(entry("2019", "2019年"), Arrays.asList(entry("2020", "2020年"))));
        when(dictClient.getDictByKeyList("jclx")).thenReturn(Arrays.asList(entry("zbfhx", "指标符合性"), entry("kjyzx", "空间一致性")));
        // Any four string arguments get the same region map; anyString does not match null, so a
        // null argument would fall back to the mock's default null.
        when(dictClient.getXzqDatalist(anyString(), anyString(), anyString(), anyString()))
                .thenReturn(Collections.singletonMap("lspDictList", Arrays.asList(entry("320482", "金坛区"), entry("320411", "新北区"))));
        // Both pages must list the years and districts as name (key) items, and the not clause
        // fails if FreeMarker's error text appears in the output.
        for (String page : Arrays.asList("/maeIdxValue/getMaeIdxValueList", "/maeAccTask/getMaeAccTask")) {
            mvc.perform(get(page)).andExpect(content().string(allOf(containsString("<li>2019年（2019）</li><li>2020年（2020）</li>"),
                    containsString("<li>金坛区（320482）</li><li>新北区（320411）</li>"), not(containsString("FreeMarker")))));
        }
        OrCkItemDTO item = new OrCkItemDTO();
        item.setName("指标检查");
        item.setCtype("kjyzx");
        when(idxCkClient.findOrCkItemById("C1")).thenReturn(item);
        // Only the option whose key equals the item's ctype, kjyzx, may carry selected.
        mvc.perform(get("/idxckUi/idxCkEdit").param("id", "C1"))
                .andExpect(content().string(containsString("<option value=\"zbfhx\">指标符合性</option><option value=\"kjyzx\" selected>空间一致性</option>")));
    }

    @Test
    public void valuePageSendsTheUrbanDistrictsCommaSeparated() throws Exception {
        LspDictDTO first = new LspDictDTO();
        first.setDicKey("320402");
        first.setDescription("sq");
        LspDictDTO second = new LspDictDTO();
        second.setDicKey("320411");
        second.setDescription("sq");
        // Two district entries share the description sq; the value page must join their keys as
        // 320402,320411 and pass sq after two empty strings, as the exact verify below demands.
        when(dictClient.getDefalutListByDicKey()).thenReturn(Arrays.asList(first, second));
        mvc.perform(get("/maeIdxValue/getMaeIdxValueList")).andExpect(status().isOk());
        verify(dictClient).getXzqDatalist("", "", "320402,320411", "sq");
    }

    @Test
    public void modelAndMenuPagesShowIndexManageData() throws Exception {
        MaeModelDTO model = new MaeModelDTO();
        model.setId("M1");
        model.setToolName("双评价");
        when(modelClient.getModelList()).thenReturn(Collections.singletonList(model));
        // The list shows the tool name and links to the edit page by id.
        mvc.perform(get("/model/getModelList")).andExpect(status().isOk())
                .andExpect(content().string(containsString("双评价"))).andExpect(content().string(containsString("edit-model?id=M1")));
        MaeIdxMenuDTO menu = new MaeIdxMenuDTO();
        menu.setMenuName("总览");
        when(menuClient.getMenuList()).thenReturn(Collections.singletonList(menu));
        // The menu page also needs a dictionary set; the map answers for the key fw with an empty
        // list.
        when(dictClient.findByDicKeySet(any())).thenReturn(Collections.singletonMap("fw", Collections.emptyList()));
        mvc.perform(get("/menu/menu-manage")).andExpect(status().isOk()).andExpect(content().string(containsString("菜单管理")));
    }

    @Test
    public void modelFileIsReplacedOnlyWhenTheEditIsSaved() throws Exception {
        MaeModelDTO model = new MaeModelDTO();
        // The stored file is referred to by URL; the stub below expects the old storage to be
        // looked up by its last segment, S1.
        model.setNodeId("http://storage/S1");
        when(modelClient.findModelById("M1")).thenReturn(model);
        StorageDto old = new StorageDto();
        old.setId("S1");
        when(storageClient.findById("S1")).thenReturn(old);
        StorageDto uploaded = new StorageDto();
        uploaded.setDownUrl("http://storage/S2");
        when(storageClient.multipartUpload(any())).thenReturn(uploaded);
        // The same session object is passed to every request so that any state the edit flow keeps
        // there survives between calls.
        MockHttpSession session = new MockHttpSession();
        mvc.perform(get("/model/edit-model").session(session).param("id", "M1"));
        // Uploading returns the new file S2 but must not yet delete S1.
        mvc.perform(multipart("/model/editUploadImage").file("file", new byte[]{1}).session(session).with(csrf()).param("id", "M1"));
        verify(storageClient, never()).deleteStorages(any());
        // Only saving the edit deletes the old storage id S1.
        mvc.perform(post("/model/updateModel").session(session).with(csrf()).param("id", "M1"));
        verify(storageClient).deleteStorages(Collections.singletonList("S1"));
        // a new model gets no file from an edit dialog left unsaved
        mvc.perform(get("/model/edit-model").session(session).param("id", "M1"));
        mvc.perform(get("/model/add-model").session(session));
        mvc.perform(post("/model/addModel").session(session).with(csrf()).param("toolName", "新模型"));
        ArgumentCaptor<MaeModelDTO> added = ArgumentCaptor.forClass(MaeModelDTO.class);
        verify(modelClient).addModel(added.capture());
        // The new model's nodeId must be the empty string, neither null nor the URL of S2.
        assertEquals("", added.getValue().getNodeId());
    }
}
