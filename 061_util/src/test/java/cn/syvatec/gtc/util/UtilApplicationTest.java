/*
 * Runs the application on a fixed port and drives it end to end. MockMvc covers the REST, page,
 * import, scheduler and sign endpoints, while the shared Feign clients call the same server over
 * real HTTP, routed there by the ribbon server list. Each test stubs only what its path reaches.
 * Nothing is rolled back between tests, so rows written by one test stay for the next. Each test
 * therefore uses its own codes, ids and process ids, and every count it checks is chosen so that
 * other tests' rows cannot change it.
 */
package cn.syvatec.gtc.util;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.utilclient.common.client.rest.DictionaryClient;
import cn.syvatec.gtc.utilclient.common.client.rest.RegionManagerClient;
import cn.syvatec.gtc.utilclient.common.dto.DictionaryDTO;
import cn.syvatec.gtc.utilclient.common.dto.RegionDTO;

import com.jayway.jsonpath.JsonPath;

import feign.RequestInterceptor;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.security.oauth2.provider.OAuth2Request;
import org.springframework.security.oauth2.provider.token.ResourceServerTokenServices;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.when;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.authentication;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

/**
 * The jobs of util-center through its own wiring: H2 for PostgreSQL, the account and storage
 * services mocked.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = {"server.port=18061", "util-center.ribbon.listOfServers=127.0.0.1:18061"})
@AutoConfigureMockMvc
@WithMockUser("alice")
public class UtilApplicationTest {
    @Autowired
    private MockMvc mvc;
    // Looked up by the sign endpoints for the signer's details; the sign tests stub it per
    // username.
    @MockBean
    private UserManagerClient userManagerClient;
    // Supplies the picture id for a signer whose details carry no sign id, as the sign listing
    // test shows.
    @MockBean
    private StorageClient storageClient;
    // Resolves the bearer token the Feign clients send; MockMvc requests authenticate as the mock
    // user instead and do not need it.
    @MockBean
    private ResourceServerTokenServices tokenServices;
    // Feign proxies from the nested configuration; they call the running server over HTTP rather
    // than through MockMvc.
    @Autowired
    private DictionaryClient dictionaryClient;
    @Autowired
    private RegionManagerClient regionManagerClient;

    /**
     * 062_common's clients, as the programs that call util-center use them, with a bearer token.
     */
    @TestConfiguration
    @EnableFeignClients(clients = {DictionaryClient.class, RegionManagerClient.class})
    static class Clients {
        // Adds the same Authorization header to every Feign request; the token text does not
        // matter, because the mocked token services decide who it belongs to.
        @Bean
        public RequestInterceptor bearer() {
            return template -> template.header("Authorization", "Bearer t");
        }
    }

    // Fails the test on any status other than 200 before returning the body, so a rejected call
    // shows up as a status mismatch rather than a JSON parse error.
    private String body(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
    }

    // Sets no status expectation, so callers can assert a 400 as well as a 200.
    private ResultActions json(MockHttpServletRequestBuilder request, String json) throws Exception {
        return mvc.perform(request.contentType(MediaType.APPLICATION_JSON).content(json));
    }

    // Builds an OAuth2 authentication for the given username with no authorities, under client id
    // c. It serves as the mocked token service result and, through authentication(), as a
    // per-request override of the class's mock user.
    private OAuth2Authentication signedIn(String username) {
        return new OAuth2Authentication(new OAuth2Request(null, "c", null, true, null, null, null, null, null),
                new UsernamePasswordAuthenticationToken(username, "n/a", Collections.emptyList()));
    }

    // Posts a region built by plain concatenation and returns the generated id from the response.
    // For example, code 3101 with parent p sends
    // {"code":"3101","name":"n3101","enabled":1,"parentId":"p"}, and a null parent leaves parentId
    // out, giving a root. Values are not escaped, so codes must not contain quotes.
    private String createRegion(String code, String parentId) throws Exception {
        String json = "{\"code\":\"" + code + "\",\"name\":\"n" + code + "\",\"enabled\":1" + (parentId == null ? "" : ",\"parentId\":\"" + parentId + "\"") + "}";
        return JsonPath.read(json(post("/rest/config/region"), json).andExpect(status().isOk()).andReturn().getResponse().getContentAsString(), "$.id");
    }

    @Test
    public void entriesCreatedThroughTheClientsAreReadBack() {
        // Stubbed before any client call, so the bearer token resolves to a signed-in service
        // user.
        when(tokenServices.loadAuthentication(anyString())).thenReturn(signedIn("svc"));
        DictionaryDTO dto = new DictionaryDTO();
        dto.setId("d1");
        dto.setCode("sizes");
        dto.setName("尺寸");
        // The caller sets the id, and reading it back by that id shows that save keeps a supplied
        // id.
        dictionaryClient.save(dto);
        assertEquals("尺寸", dictionaryClient.findById("d1").getName());
        RegionDTO region = new RegionDTO();
        region.setCode("11");
        region.setName("北京");
        region.setEnabled(1);
        String id = regionManagerClient.createRegion(region).getId();
        assertEquals("11", regionManagerClient.findRegionById(id).getCode());
        // A region saved without a parent lands at level 1; filtering by id checks that it appears
        // there exactly once, despite regions left by other tests.
        assertEquals(1, regionManagerClient.findRegionsByLevel(1).stream().filter(r -> r.getId().equals(id)).count());
    }

    @Test
    public void regionRestCreatesTreeAndDisablesSubtree() throws Exception {
        String province = createRegion("31", null);
        String city = createRegion("3101", province);
        String county = createRegion("310101", city);
        // Walks up from the county, and each of the three levels comes back with its code.
        mvc.perform(get("/rest/config/region/" + county + "/province-city-county"))
                .andExpect(jsonPath("$.provinceCode", is("31"))).andExpect(jsonPath("$.cityCode", is("3101"))).andExpect(jsonPath("$.countyCode", is("310101")));
        // Level is derived from the parent: 2 for a city under a province.
        mvc.perform(get("/rest/config/region/code").param("code", "3101")).andExpect(jsonPath("$.level", is(2))).andExpect(jsonPath("$.parentId", is(province)));
        // Disabling the province reaches the whole subtree: the city has no enabled juniors left,
        // and the county two levels down reads enabled 0.
        mvc.perform(post("/rest/config/region/" + province + "/disable")).andExpect(content().string("true"));
        mvc.perform(get("/rest/config/region/" + city + "/junior/enabled")).andExpect(jsonPath("$", hasSize(0)));
        mvc.perform(get("/rest/config/region/" + county)).andExpect(jsonPath("$.enabled", is(0)));
        // The code check answers false while the code is held by another region, and true once the
        // holder's own id is passed, so an edit that keeps its code passes.
        mvc.perform(get("/rest/config/region/3101/code-only")).andExpect(content().string("false"));
        mvc.perform(get("/rest/config/region/3101/code-only").param("id", city)).andExpect(content().string("true"));
    }

    @Test
    public void regionPageSavesListsAndDeletesWithChildren() throws Exception {
        // The page is rendered on the server and must contain the region heading text.
        mvc.perform(get("/config/region")).andExpect(view().name("region/region")).andExpect(content().string(containsString("行政区划")));
        // The page form posts plain parameters rather than JSON and answers with the saved
        // region's id.
        String root = JsonPath.read(body(post("/config/region/save").param("code", "44").param("name", "广东").param("enabled", "1")), "$.id");
        String child = JsonPath.read(body(post("/config/region/save").param("code", "4401").param("name", "广州").param("parentId", root)), "$.id");
        mvc.perform(get("/config/region/list").param("id", root)).andExpect(jsonPath("$[0].id", is(child)));
        mvc.perform(post("/config/region/delete").param("id", root)).andExpect(content().string("true"));
        // Deleting the root also removed the child: looking up its code now gives an empty body.
        mvc.perform(get("/rest/config/region/code").param("code", "4401")).andExpect(content().string(""));
    }

    @Test
    public void importReadsRegionsFromXlsSkippingKnownCodes() throws Exception {
        HSSFWorkbook workbook = new HSSFWorkbook();
        Sheet sheet = workbook.createSheet();
        // A header row, a root, a child naming its parent by code, and a second row reusing code
        // 51; every cell, the empty parent code included, is written as a string.
        String[][] rows = {{"区划编码", "区划名称", "上级编码"}, {"51", "四川", ""}, {"5101", "成都", "51"}, {"51", "重复", ""}};
        for (int i = 0; i < rows.length; i++) {
            Row row = sheet.createRow(i);
            for (int j = 0; j < 3; j++) {
                row.createCell(j).setCellValue(rows[i][j]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);
        // Code 0 in the response marks a successful import.
        mvc.perform(multipart("/import/infos").file(new MockMultipartFile("file", "r.xls", "application/vnd.ms-excel", out.toByteArray())).param("code", "region"))
                .andExpect(jsonPath("$.code", is(0)));
        mvc.perform(get("/rest/config/region/code").param("code", "5101")).andExpect(jsonPath("$.parentCode", is("51"))).andExpect(jsonPath("$.level", is(2)));
        // 51 keeps the name from its first row, so the later duplicate was skipped.
        mvc.perform(get("/rest/config/region/code").param("code", "51")).andExpect(jsonPath("$.name", is("四川")));
        // The same bytes under a .txt name and text/plain type are rejected, so the template check
        // goes by the upload's name or type rather than its content.
        mvc.perform(multipart("/import/infos").file(new MockMultipartFile("file", "r.txt", "text/plain", out.toByteArray())).param("code", "region"))
                .andExpect(jsonPath("$.msg", is("导入模板格式不正确！")));
    }

    @Test
    public void dictionaryChildTakesParentScopeAndGoesWithIt() throws Exception {
        json(post("/rest/v1/dictionary"), "{\"id\":\"r1\",\"code\":\"colors\",\"name\":\"颜色\",\"clientId\":\"c1\"}").andExpect(status().isOk());
        // The child's own clientId is ignored and its root's is used instead; level, rootId and
        // path are filled in from the parent found by parentCode.
        json(post("/rest/v1/dictionary"), "{\"id\":\"n1\",\"code\":\"red\",\"name\":\"红\",\"parentCode\":\"colors\",\"clientId\":\"other\"}")
                .andExpect(jsonPath("$.clientId", is("c1"))).andExpect(jsonPath("$.level", is(1))).andExpect(jsonPath("$.rootId", is("r1"))).andExpect(jsonPath("$.path", is("r1-n1")));
        // A second node with a code already in use is refused with 400.
        json(post("/rest/v1/dictionary"), "{\"id\":\"n2\",\"code\":\"red\",\"name\":\"又红\",\"parentId\":\"r1\"}").andExpect(status().isBadRequest());
        // Only red is listed, so the refused node was never stored.
        mvc.perform(post("/rest/v1/dictionary/get-children").param("code", "colors")).andExpect(jsonPath("$[*].code", is(Collections.singletonList("red"))));
        mvc.perform(get("/rest/v1/dictionary/roots").param("clientId", "c1")).andExpect(jsonPath("$[0].id", is("r1")));
        mvc.perform(delete("/rest/v1/dictionary").param("code", "colors")).andExpect(status().isOk());
        // Deleting the root by code took its child with it, so nothing is left under client c1.
        mvc.perform(post("/rest/v1/dictionary/get-node").param("clientId", "c1")).andExpect(jsonPath("$", hasSize(0)));
    }

    @Test
    public void dictionaryNodesWithoutIdsKeepTheirOwnTrees() throws Exception {
        for (String c : new String[]{"ca", "cb"}) {
            // No ids are sent, so the server generates them; both clients build the same shape, so
            // one tree can be checked against the other.
            json(post("/rest/v1/dictionary"), "{\"code\":\"" + c + "-root\",\"name\":\"根\",\"clientId\":\"" + c + "\"}").andExpect(status().isOk());
            json(post("/rest/v1/dictionary"), "{\"code\":\"" + c + "-x\",\"name\":\"x\",\"parentCode\":\"" + c + "-root\"}").andExpect(status().isOk());
            json(post("/rest/v1/dictionary"), "{\"code\":\"" + c + "-y\",\"name\":\"y\",\"parentCode\":\"" + c + "-root\"}").andExpect(status().isOk());
        }
        // Three entries: the root and its two children, and none of cb's nodes.
        mvc.perform(post("/rest/v1/dictionary/get-all-children").param("code", "ca-root")).andExpect(jsonPath("$", hasSize(3)));
        mvc.perform(delete("/rest/v1/dictionary").param("code", "ca-x")).andExpect(status().isOk());
        // After one child is deleted, the tree of ca holds the root and the other child, while
        // cb's tree keeps all three.
        mvc.perform(post("/rest/v1/dictionary/list-tree").param("clientId", "ca")).andExpect(jsonPath("$[*].code", containsInAnyOrder("ca-root", "ca-y")));
        mvc.perform(post("/rest/v1/dictionary/list-tree").param("clientId", "cb")).andExpect(jsonPath("$", hasSize(3)));
    }

    @Test
    public void dictionaryNodeMovedByBatchTakesItsSubtreeAndIsFoundByPartOfItsName() throws Exception {
        json(post("/rest/v1/dictionary"), "{\"id\":\"m1\",\"code\":\"m-root1\",\"name\":\"一号根\"}").andExpect(status().isOk());
        json(post("/rest/v1/dictionary"), "{\"id\":\"m2\",\"code\":\"m-root2\",\"name\":\"二号根\"}").andExpect(status().isOk());
        json(post("/rest/v1/dictionary"), "{\"id\":\"m3\",\"code\":\"m-node\",\"name\":\"节点\",\"parentId\":\"m1\"}").andExpect(status().isOk());
        json(post("/rest/v1/dictionary"), "{\"id\":\"m4\",\"code\":\"m-leaf\",\"name\":\"叶\",\"parentId\":\"m3\"}").andExpect(status().isOk());
        // Only the middle node is in the batch, yet its leaf moves with it, as the next two
        // queries show.
        json(put("/rest/v1/dictionary/updateBatch"), "[{\"id\":\"m3\",\"code\":\"m-node\",\"name\":\"节点\",\"parentId\":\"m2\"}]").andExpect(status().isOk());
        mvc.perform(post("/rest/v1/dictionary/get-all-children").param("code", "m-root2")).andExpect(jsonPath("$[*].code", containsInAnyOrder("m-root2", "m-node", "m-leaf")));
        mvc.perform(post("/rest/v1/dictionary/get-all-children").param("code", "m-root1")).andExpect(jsonPath("$[*].code", containsInAnyOrder("m-root1")));
        // Partial name match: only the two roots contain 号, and no node saved by another test
        // does, so the count holds in any test order.
        mvc.perform(post("/rest/v1/dictionary/get-node").param("name", "号").param("like", "true")).andExpect(jsonPath("$", hasSize(2)));
    }

    @Test
    public void quartzJobAddedRunsOnItsScheduleUntilPaused() throws Exception {
        mvc.perform(get("/quartz/job/list")).andExpect(view().name("/crontab/list"));
        mvc.perform(get("/quartz/job/input").param("jobId", "job1")).andExpect(content().string(containsString("value=\"job1\"")));
        // The cron expression fires every second, and jobStatus 1 makes the job active, which the
        // page then reports as working.
        mvc.perform(post("/quartz/job/save").param("id", "job1").param("jobName", "example").param("jobType", "1").param("jobStatus", "1")
                .param("jobTarget", "cn.syvatec.gtc.util.modules.crontab.web.QuartzJobExample").param("cronExpression", "* * * * * ?"))
                .andExpect(jsonPath("$.code", is(200)));
        // content[0] is this job, because no other test saves one.
        mvc.perform(get("/quartz/job/page").param("page", "1").param("size", "10")).andExpect(jsonPath("$.content[0].working", is("1")));
        int runs = 0;
        // Polls the run log every 100 ms, for about 5 seconds at most, until at least two runs are
        // recorded; on a per-second schedule two runs need about one second.
        for (int i = 0; i < 50 && runs < 2; i++) {
            Thread.sleep(100);
            runs = JsonPath.read(body(get("/quartz/job/log/page").param("jobId", "job1").param("page", "1").param("size", "10")), "$.totalElements");
        }
        assertTrue("job ran " + runs + " times", runs >= 2);
        // Pausing sets jobStatus to 0 and drops the working field from the page.
        mvc.perform(post("/quartz/job/changeStatus").param("jobId", "job1").param("status", "paused")).andExpect(jsonPath("$.code", is(200)));
        mvc.perform(get("/quartz/job/page").param("page", "1").param("size", "10"))
                .andExpect(jsonPath("$.content[0].jobStatus", is("0"))).andExpect(jsonPath("$.content[0].working").doesNotExist());
        mvc.perform(post("/quartz/job/delete").param("jobId", "job1")).andExpect(jsonPath("$.code", is(200)));
        // A daily cron expression yields five entries.
        mvc.perform(get("/quartz/job/countExecuteTimes").param("cronExpression", "0 0 2 * * ?")).andExpect(jsonPath("$", hasSize(5)));
    }

    @Test
    public void signSavedForTheSignedInUserAndListedInSequenceOrder() throws Exception {
        // The first user has a sign id and sequence number 1. The second has no sign id and
        // sequence number 0, so any picture for it must come from storage.
        UserDto bob = new UserDto();
        bob.setUsername("bob");
        bob.setAlias("Bob");
        bob.setSignId("pic-bob");
        bob.setSequenceNumber("1");
        UserDto carol = new UserDto();
        carol.setUsername("carol");
        carol.setSequenceNumber("0");
        when(userManagerClient.getUserDetailByUsername("bob")).thenReturn(bob);
        when(userManagerClient.getUserDetailByUsername("carol")).thenReturn(carol);
        when(storageClient.userSign(anyString())).thenReturn("pic-carol");
        for (String user : new String[]{"bob", "carol"}) {
            // Each request overrides the class's mock user with the signer, and the saved sign
            // reports that username.
            mvc.perform(post("/rest/v1/signs").with(authentication(signedIn(user))).param("processInsId", "p1").param("signKey", "k").param("opinion", "ok " + user))
                    .andExpect(jsonPath("$.username", is(user)));
        }
        // Signs are ordered by sequence number, not by signing order. The second signer comes
        // first with the storage picture, while the first keeps its own sign id even though
        // storage would answer a different one.
        mvc.perform(get("/rest/v1/signs/list").param("processInsId", "p1"))
                .andExpect(jsonPath("$[0].username", is("carol"))).andExpect(jsonPath("$[0].pictureId", is("pic-carol")))
                .andExpect(jsonPath("$[1].pictureId", is("pic-bob")));
        // a signer whose account is gone is still listed
        when(userManagerClient.getUserDetailByUsername("bob")).thenReturn(null);
        mvc.perform(get("/rest/v1/signs/list").param("processInsId", "p1")).andExpect(jsonPath("$", hasSize(2)));
        // Deleting by process and sign key removes every sign of that pair, leaving the list
        // empty.
        mvc.perform(delete("/rest/v1/signs/multiple").param("processInsId", "p1").param("signKey", "k")).andExpect(status().isOk());
        assertEquals(0, (int) JsonPath.read(body(get("/rest/v1/signs/list").param("processInsId", "p1")), "$.length()"));
    }

    @Test
    public void signIsDeletedOnlyByItsSigner() throws Exception {
        UserDto bob = new UserDto();
        bob.setUsername("bob");
        bob.setSignId("pic-bob");
        when(userManagerClient.getUserDetailByUsername("bob")).thenReturn(bob);
        OAuth2Authentication auth = signedIn("bob");
        String id = JsonPath.read(body(post("/rest/v1/signs").with(authentication(auth)).param("processInsId", "p2").param("signKey", "k")), "$.id");
        // Without the override the request runs as the class's mock user, who did not sign, so it
        // is refused with 400 and the sign stays.
        mvc.perform(delete("/rest/v1/signs").param("id", id)).andExpect(status().isBadRequest());
        mvc.perform(get("/rest/v1/signs/list").param("processInsId", "p2")).andExpect(jsonPath("$", hasSize(1)));
        // The signer itself can delete the sign.
        mvc.perform(delete("/rest/v1/signs").with(authentication(auth)).param("id", id)).andExpect(status().isOk());
        mvc.perform(get("/rest/v1/signs/list").param("processInsId", "p2")).andExpect(jsonPath("$", hasSize(0)));
    }
}
