package cn.syvatec.gtc.landplan.monitor.ui;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.IndexValueMonitorClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeIdxSystemClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemDTO;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The monitor UI through its own wiring; index-manage's clients are mocked.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
public class MonitorUiApplicationTest {
    @Autowired
    private MockMvc mvc;
    @MockBean
    private UserManagerClient userManagerClient;
    @MockBean
    private DictClient dictClient;
    @MockBean
    private MaeIdxSystemClient maeIdxSystemClient;
    @MockBean
    private IndexValueMonitorClient indexValueMonitorClient;

    private static HashMap<String, Object> row(String title, String name, Object value) {
        HashMap<String, Object> row = new HashMap<>();
        row.put("title", title);
        row.put("name", name);
        row.put("calcuvalue", value);
        return row;
    }

    @Test
    public void indicatorSystemTreeAndMapValues() throws Exception {
        MaeIdxSystemDTO root = new MaeIdxSystemDTO();
        root.setId("R");
        root.setSystemName("监测体系");
        MaeIdxSystemDTO child = new MaeIdxSystemDTO();
        child.setId("C");
        child.setParentId("R");
        child.setSystemName("子体系");
        MaeIdxSystemDTO other = new MaeIdxSystemDTO();
        other.setId("O");
        other.setParentId("X");
        root.setChildrenList(Arrays.asList(child, other));
        when(maeIdxSystemClient.findIndexSystemTreeByPidAndShow(null, 1, "JCYJ")).thenReturn(Arrays.asList(root));
        // only the children whose parentId is the node's id stay under it
        mvc.perform(get("/ui/monitor/indicator/system-list")).andExpect(status().isOk())
                .andExpect(jsonPath("$[0].sysId", is("R"))).andExpect(jsonPath("$[0].icon", is("fa fa-server")))
                .andExpect(jsonPath("$[0].children", hasSize(1))).andExpect(jsonPath("$[0].children[0].title", is("子体系")));
        when(indexValueMonitorClient.getShowInMapData("R", "2020"))
                .thenReturn(Arrays.asList(row("甲区", "a", 1.5), row("乙区", "b", 2), row("甲区", "c", 3)));
        mvc.perform(get("/ui/monitor/getShowInMapData").param("id", "R").param("nf", "2020"))
                .andExpect(jsonPath("$['甲区']", hasSize(2))).andExpect(jsonPath("$['甲区'][1].value", is("3")))
                .andExpect(jsonPath("$['乙区'][0].name", is("b")));
    }
}
