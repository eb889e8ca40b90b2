package cn.syvatec.gtc.landplan.index.ui;

import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.MenuClient;
import cn.syvatec.gtc.landplan.index.common.client.ModelClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxMenuDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeModelDTO;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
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
    @MockBean
    private DictClient dictClient;
    @MockBean
    private ModelClient modelClient;
    @MockBean
    private MenuClient menuClient;

    @Test
    public void dictionaryNodeIsSentToIndexManage() throws Exception {
        mvc.perform(get("/add-catalog").param("pid", "P")).andExpect(status().isOk())
                .andExpect(content().string(containsString("name=\"parentId\" value=\"P\"")));
        when(dictClient.addOrUpdateNode(any())).thenReturn(true);
        mvc.perform(post("/addNode").with(csrf()).param("parentId", "P").param("dicKey", "k").param("title", "键"))
                .andExpect(jsonPath("$.code", is(200))).andExpect(jsonPath("$.data.dicKey", is("k")));
        ArgumentCaptor<LspDictDTO> sent = ArgumentCaptor.forClass(LspDictDTO.class);
        verify(dictClient).addOrUpdateNode(sent.capture());
        // a new node gets an id before it is sent
        assertEquals(36, sent.getValue().getId().length());
    }

    @Test
    public void modelAndMenuPagesShowIndexManageData() throws Exception {
        MaeModelDTO model = new MaeModelDTO();
        model.setId("M1");
        model.setToolName("双评价");
        when(modelClient.getModelList()).thenReturn(Collections.singletonList(model));
        mvc.perform(get("/model/getModelList")).andExpect(status().isOk())
                .andExpect(content().string(containsString("双评价"))).andExpect(content().string(containsString("edit-model?id=M1")));
        MaeIdxMenuDTO menu = new MaeIdxMenuDTO();
        menu.setMenuName("总览");
        when(menuClient.getMenuList()).thenReturn(Collections.singletonList(menu));
        when(dictClient.findByDicKeySet(any())).thenReturn(Collections.singletonMap("fw", Collections.emptyList()));
        mvc.perform(get("/menu/menu-manage")).andExpect(status().isOk()).andExpect(content().string(containsString("菜单管理")));
    }
}
