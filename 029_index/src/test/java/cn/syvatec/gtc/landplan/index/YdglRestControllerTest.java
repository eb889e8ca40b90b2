package cn.syvatec.gtc.landplan.index;

import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.http.MediaType;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * The land-use (ydgl) calls of ghpx-ui's YdglClient, served by index-manage on H2.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
public class YdglRestControllerTest {
    @Autowired
    private MockMvc mvc;
    @MockBean
    private UserManagerClient userManagerClient;
    @MockBean
    private RoleManagerClient roleManagerClient;
    @MockBean
    private ModuleManagerClient moduleManagerClient;

    @Test
    public void projectsAndMonthlyReports() throws Exception {
        mvc.perform(put("/rest/ydgl/save").param("ydglZtghXmtbxxStrs", "{\"id\":\"YP1\",\"ztghXmmc\":\"玄武区总体规划\",\"xzqdm\":\"320102\"}")
                .param("ydglZtghBzdwxxStrs", "[{\"bzdwMc\":\"规划院甲\",\"isZbdw\":\"1\"},{\"bzdwMc\":\"规划院乙\",\"isZbdw\":\"0\"}]"))
                .andExpect(content().string("success"));
        mvc.perform(put("/rest/ydgl/save").param("ydglZtghXmtbxxStrs", "{\"id\":\"YP2\",\"ztghXmmc\":\"苏州市总体规划\",\"xzqdm\":\"320500\"}")
                .param("ydglZtghBzdwxxStrs", "[]"));
        mvc.perform(get("/rest/ydgl/ydglZtghXmtbxxListPage").param("page", "1").param("limit", "10").param("params", "{\"xzqdm\":\"320100\"}"))
                .andExpect(jsonPath("$.count", is(1))).andExpect(jsonPath("$.data[0].id", is("YP1")));
        mvc.perform(get("/rest/ydgl/ydglZtghBzdwxx/list").param("xmId", "YP1")).andExpect(jsonPath("$[0].bzdwMc", is("规划院甲")))
                .andExpect(jsonPath("$[1].bzdwMc", is("规划院乙")));

        mvc.perform(post("/rest/ydgl/saveYdglYdgzTbxx").contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":\"YM1\",\"xmId\":\"YP1\",\"xzqdm\":\"320102\",\"year\":\"2020\",\"month\":\"1\"}")).andExpect(content().string("true"));
        mvc.perform(post("/rest/ydgl/saveYdglYdgzTbxx").contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":\"YM2\",\"xmId\":\"YP1\",\"xzqdm\":\"320102\",\"year\":\"2020\",\"month\":\"2\"}"));
        mvc.perform(get("/rest/ydgl/checkYdglYdgzTbxxMonth").param("xmId", "YP1").param("id", "YM2").param("year", "2020").param("month", "1"))
                .andExpect(content().string("false"));
        mvc.perform(get("/rest/ydgl/declOrVerif").param("id", "YM2").param("type", "1")).andExpect(content().string("success"));
        mvc.perform(get("/rest/ydgl/getYdglYdgzTbxxListPage").param("params", "{\"xmId\":\"YP1\",\"shzt\":\"1\"}").param("limit", "10").param("page", "1"))
                .andExpect(jsonPath("$.count", is(1))).andExpect(jsonPath("$.data[0].ID", is("YM2")))
                .andExpect(jsonPath("$.data[0].QTBZDW", is("规划院甲"))).andExpect(jsonPath("$.data[0].CBDWMC", is("规划院乙")));
    }
}
