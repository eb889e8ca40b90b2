/*
 * Drives the portal's endpoints through MockMvc and checks both the JSON they answer and what they
 * hand on to remote services. Clients of the account, data-mining, resource, workflow and some
 * mdb-app services are Mockito beans stubbed in each test, while the other mdb-app clients go over
 * HTTP to a local server started once for the class, whose log mdbRequests is searched afterwards.
 * Every test instance has a random user id, stubbed as the current user before each test, and
 * rows, names and request parameters built from it set one test's data apart from the rest in the
 * shared database and log.
 */
package cn.syvatec.gtc.dg;

import cn.syvatec.gtc.clients.DataAuthorityClient;
import cn.syvatec.gtc.clients.DataResourceClient;
import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.OperationManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.common.clients.dm.wdm.DataMiningModelClient;
import cn.syvatec.gtc.common.clients.dm.wdm.DataMiningRecordClient;
import cn.syvatec.gtc.common.clients.dm.wdm.RapidMinerClient;
import cn.syvatec.gtc.common.clients.dw.mdb.DataStoreClient;
import cn.syvatec.gtc.common.clients.dw.mdb.MetadataClient;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dm.wdm.entity.DMModelInfo;
import cn.syvatec.gtc.resource.clients.resource.ResourceClient;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.ResourceView;
import cn.syvatec.gtc.resource.domain.resource.metadata.ResourceApply;
import cn.syvatec.gtc.sso.domain.dto.DataAuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.DataResourceDto;
import cn.syvatec.gtc.sso.domain.dto.OperationDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.clients.manage.SimpleProcessClient;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.data.domain.PageImpl;
import org.springframework.http.MediaType;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.util.StreamUtils;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The portal through its own wiring (MockMvc, signed in with a mock user) on the database dg; the
 * account service and the data-mining service are mocked Feign clients; mdb-app's other clients
 * reach a fake server here that records each request.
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
    @MockBean
    private DataMiningRecordClient dataMiningRecordClient;
    @MockBean
    private RapidMinerClient rapidMinerClient;
    @MockBean
    private DataStoreClient dataStoreClient;
    @MockBean
    private DataResourceClient dataResourceClient;
    @MockBean
    private OperationManagerClient operationManagerClient;
    @MockBean
    private DataAuthorityClient dataAuthorityClient;
    @MockBean
    private ResourceClient resourceClient;
    @MockBean
    private SimpleProcessClient simpleProcessClient;
    @MockBean
    private MetadataClient metadataClient;

    /**
     * A new value for each test, because JUnit 4 makes a fresh instance for every test method.
     */
    private final String userId = UUID.randomUUID().toString();
    private static final List<String> mdbRequests = new CopyOnWriteArrayList<>();

    /**
     * mdb-app: records each request's path, query and body, and answers an empty list (a database's
     * size: 12 MB).
     */
    @BeforeClass
    public static void mdbApp() throws Exception {
        // Port 0 lets the system choose a free port, read back from getAddress below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each entry is the raw request URI (path plus query), one space, then the body, which
            // is why later checks split at the first space.
            mdbRequests.add(exchange.getRequestURI() + " " + StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.UTF_8));
            // Paths ending in /getPgSizeByName get the plain text 12 MB; every other request gets
            // a success envelope with an empty data list.
            byte[] body = (exchange.getRequestURI().getPath().endsWith("/getPgSizeByName") ? "12 MB" : "{\"code\":0,\"data\":[]}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length must be sent before the body is written, so the exact byte count goes in
            // the headers.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Ribbon's static server list for the mdb-app client now points at this server;
        // SpringRunner loads the context when the first test instance is prepared, after
        // @BeforeClass, so the property is set before Ribbon reads it.
        System.setProperty("mdb-app.ribbon.listOfServers", "127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Also called by hand after a test switches users. The username is u- plus the id, the form
     * that the filters sent to mdb-app are matched against.
     */
    @Before
    public void signedIn() {
        UserDto user = new UserDto();
        user.setId(userId);
        user.setUsername("u-" + userId);
        when(userManagerClient.getCurrentUser()).thenReturn(user);
    }

    /**
     * Fails unless the status is 200, then parses the body as a JSON object; bodies that are
     * arrays or plain text go through mvc.perform directly instead.
     */
    private JSONObject call(MockHttpServletRequestBuilder request) throws Exception {
        return JSON.parseObject(mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString());
    }

    @Test
    public void pagesShowTheirModel() throws Exception {
        // The rendered view prints the model attribute menuCode in bold, so this requires it to be
        // dxyy.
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
        // A random menu id keeps this article apart from rows other runs left behind.
        String menuId = UUID.randomUUID().toString();
        call(post("/api/article/set").param("menuId", menuId).param("html", "<p>one</p>"));
        // Set again with the same menuId; the two gets below require the second content and this
        // call's id, so no second row is read.
        JSONObject article = call(post("/api/article/set").param("menuId", menuId).param("html", "<p>two</p>")).getJSONObject("data");
        assertEquals("<p>two</p>", call(get("/api/article/get").param("menuId", menuId)).getJSONObject("data").getString("content"));
        assertEquals(article.getString("id"), call(get("/api/article/get").param("menuId", menuId)).getJSONObject("data").getString("id"));

        String tplName = "tpl-" + menuId;
        // getString on a null data would throw, so an unknown template must still answer an
        // object, one without an id.
        assertNull(call(get("/api/menu/get").param("tplName", tplName)).getJSONObject("data").getString("id"));
        call(post("/api/menu/set").param("tplName", tplName).param("content", "[{\"level\":\"0\"}]"));
        assertEquals("[{\"level\":\"0\"}]", call(get("/api/menu/get").param("tplName", tplName)).getJSONObject("data").getString("content"));
    }

    /**
     * The overview shows the size of the three databases that mdb-app reports.
     */
    @Test
    public void overviewShowsTheDatabaseSize() throws Exception {
        // Three size requests reach the fake server, each answering 12 MB; 3 × 12 = 36, shown as
        // 36.0MB with one decimal and no space before the unit.
        mvc.perform(get("/dg/zl")).andExpect(content().string(org.hamcrest.Matchers.containsString("<b>pgSize</b>: 36.0MB")));
    }

    /**
     * The map services' tags are the metadata tags.
     */
    @Test
    public void mapServiceTagsAreTheMetadataTags() throws Exception {
        when(metadataClient.queryTags()).thenReturn(new ResultBean<>(Collections.singletonList("roads")));
        // The endpoint answers a bare JSON array of objects with a value field, not the envelope
        // that call expects.
        JSONArray tags = JSON.parseArray(mvc.perform(post("/gs/layer/tags")).andExpect(status().isOk()).andReturn().getResponse().getContentAsString());
        assertEquals("roads", tags.getJSONObject(0).getString("value"));
    }

    /**
     * Favourites are one record a user; a theme shared once is public and marked shared, and
     * cannot be shared twice.
     */
    @Test
    public void favouritesAndThemes() throws Exception {
        call(get("/map/favs/set").param("content", "a"));
        call(get("/map/favs/set").param("content", "b"));
        // Two sets, then one get that must answer the later content b.
        assertEquals("b", call(get("/map/favs/get")).getJSONObject("data").getString("content"));

        String theme = call(get("/map/theme/set").param("content", "{\"name\":\"heat\",\"ownState\":\"private\"}"))
                .getJSONObject("data").getString("id");
        // The first share answers data true; the repeat must answer data as a JSON object, not a
        // boolean, which is how the refused second share shows.
        assertEquals(Boolean.TRUE, call(get("/map/theme/share").param("id", theme)).get("data"));
        assertNotNull(call(get("/map/theme/share").param("id", theme)).getJSONObject("data"));
        JSONArray mine = call(get("/map/theme/get").param("ownState", "private")).getJSONArray("data");
        // Sharing leaves the theme in the private list, and the per-request flags mark it shared
        // and editable for its owner.
        assertEquals(1, mine.size());
        assertTrue(mine.getJSONObject(0).getBooleanValue("shared"));
        assertTrue(mine.getJSONObject(0).getBooleanValue("editable"));
        call(get("/map/theme/share/delete").param("id", theme));
        // Removing the share clears the shared flag on the next read.
        assertFalse(call(get("/map/theme/get").param("ownState", "private")).getJSONArray("data").getJSONObject(0).getBooleanValue("shared"));
    }

    /**
     * A theme is changed and deleted by its owner alone.
     */
    @Test
    public void themesAreChangedAndDeletedByTheirOwner() throws Exception {
        String theme = call(get("/map/theme/set").param("content", "{\"name\":\"heat\",\"ownState\":\"private\"}"))
                .getJSONObject("data").getString("id");
        UserDto other = new UserDto();
        other.setId(UUID.randomUUID().toString());
        // A stranger becomes the current user; the update carrying the theme's id and the delete
        // must still answer 200.
        when(userManagerClient.getCurrentUser()).thenReturn(other);
        call(get("/map/theme/set").param("content", "{\"id\":\"" + theme + "\",\"name\":\"flow\",\"ownState\":\"private\"}"));
        call(get("/map/theme/delete").param("id", theme));
        // Back to the owner, whose list must still hold the one theme with its first name heat.
        signedIn();
        JSONArray mine = call(get("/map/theme/get").param("ownState", "private")).getJSONArray("data");
        assertEquals(1, mine.size());
        assertEquals("heat", mine.getJSONObject(0).getString("name"));
    }

    /**
     * A new model gets its creation time before it goes to the data-mining service; an edited one
     * keeps what it has.
     */
    @Test
    public void dataMiningModelsGetCreationTime() throws Exception {
        when(dataMiningModelClient.save(any())).thenReturn(new ResultBean<>(true));
        // No id in the body, so it counts as a new model.
        call(post("/rest/dmm/model").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"m\",\"location\":\"/repo/m\"}"));
        // Id m1, so it counts as an edit and keeps its null createTime.
        call(post("/rest/dmm/model").contentType(MediaType.APPLICATION_JSON).content("{\"id\":\"m1\",\"location\":\"/repo/m\"}"));
        ArgumentCaptor<DMModelInfo> saved = ArgumentCaptor.forClass(DMModelInfo.class);
        // times(2) captures both saves in call order; the first must carry a yyyy-MM-dd HH:mm:ss
        // time.
        verify(dataMiningModelClient, org.mockito.Mockito.times(2)).save(saved.capture());
        assertTrue(saved.getAllValues().get(0).getCreateTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertNull(saved.getAllValues().get(1).getCreateTime());
    }

    /**
     * Granting to oneself: each code's data resource is made when the account service has none,
     * and the default authority is the ids of read and update.
     */
    @Test
    public void authorityGrantsReadAndUpdateToSelf() throws Exception {
        DataResourceDto existing = new DataResourceDto();
        existing.setCode("t2");
        // t2 is known to the account service, so only t1 needs a data resource; the unstubbed
        // lookup for t1 answers null.
        when(dataResourceClient.getDataResource("ccglzy", "t2")).thenReturn(existing);
        when(dataResourceClient.saveDataResource("ccglzy", "tables", "t1", null)).thenReturn(new DataResourceDto());
        // Read is 3, update 5 and delete 7; the default authority joins read and update as 3,5 and
        // leaves 7 out.
        when(operationManagerClient.findAll()).thenReturn(Arrays.asList(operation("3", "read"), operation("5", "update"), operation("7", "delete")));
        // Echoes its argument, so the response shows exactly what was sent.
        when(dataAuthorityClient.saveDataAuthority(any())).thenAnswer(i -> i.getArgument(0));
        JSONArray saved = JSON.parseArray(mvc.perform(post("/authority/save").param("moduleCode", "ccglzy")
                .param("moduleName", "tables").param("code", "t1,t2")).andExpect(status().isOk()).andReturn().getResponse().getContentAsString());
        // Two codes give two saved authorities, each for the signed-in user.
        assertEquals(2, saved.size());
        assertEquals("3,5", saved.getJSONObject(1).getString("authority"));
        assertEquals(userId, saved.getJSONObject(1).getString("userId"));
        // t1 is created once, with null as the last argument.
        verify(dataResourceClient).saveDataResource("ccglzy", "tables", "t1", null);
    }

    /**
     * Only id and code are set; tests set the name where the endpoint looks up an operation by it.
     */
    private static OperationDto operation(String id, String code) {
        OperationDto operation = new OperationDto();
        operation.setId(id);
        operation.setCode(code);
        return operation;
    }

    /**
     * A job goes to RapidMiner for the location of the stored model, which the Feign client gives as a map.
     */
    @Test
    public void rapidMinerJobRunsTheModelsLocation() throws Exception {
        Map model = new HashMap();
        model.put("location", "/repo/score");
        when(dataMiningModelClient.findById("m2")).thenReturn(new ResultBean<>(model));
        // The JSON string returned here must come back unchanged as the response body.
        when(rapidMinerClient.submitJob(any())).thenReturn(new ResultBean<>("{\"id\":\"j1\"}"));
        mvc.perform(post("/rest/rapid/submit/job").param("id", "m2").param("paramString", "{}")).andExpect(content().string("{\"id\":\"j1\"}"));
        ArgumentCaptor<String> job = ArgumentCaptor.forClass(String.class);
        verify(rapidMinerClient).submitJob(job.capture());
        // The job string sent to RapidMiner carries the location read from the stored model.
        assertEquals("/repo/score", JSON.parseObject(job.getValue()).getString("location"));
    }

    @Test
    public void dataMiningRecordPagesCountFromOne() throws Exception {
        Map page = new HashMap();
        page.put("count", 11);
        // Only the call with page 1 is stubbed: a request for page 2 must reach the client as 1,
        // with size and modelType as given; other arguments get Mockito's empty map and no count
        // of 11.
        when(dataMiningRecordClient.listByPage(1, 5, "cluster")).thenReturn(page);
        assertEquals(11, call(get("/rest/dmr/record/page").param("page", "2").param("size", "5").param("modelType", "cluster")).getIntValue("count"));
    }

    @Test
    public void mapCollectionsAreKeptAndDeleted() throws Exception {
        // A name built from userId finds this row among other collections in the shared table.
        String name = "col-" + userId;
        call(get("/map/col/save").param("name", name).param("content", "{\"zoom\":3}"));
        // The list may hold other rows, so the saved one is picked by name.
        JSONObject kept = call(get("/map/col/get")).getJSONArray("data").toJavaList(JSONObject.class).stream()
                .filter(c -> name.equals(c.getString("name"))).findFirst().get();
        assertEquals("{\"zoom\":3}", kept.getString("content"));
        call(get("/map/col/delete").param("id", kept.getString("id")));
        // After the delete no entry with this name is left.
        assertFalse(call(get("/map/col/get")).getJSONArray("data").stream().anyMatch(c -> name.equals(((JSONObject) c).getString("name"))));
    }

    /**
     * The tables page lists the signed-in user's tables registered in mdb-app: the creator goes
     * to mdb-app as a JSON filter.
     */
    @Test
    public void ownTablesComeFromMdbApp() throws Exception {
        Map table = new HashMap();
        table.put("tableName", "parcels");
        // Matches only the exact creator filter built from the username, a set holding one empty
        // string, page 1, size 10 and false; any other call gets null.
        when(dataStoreClient.listRegisteredTable1(eq(""), eq("{\"createBy\":\"u-" + userId + "\"}"), eq(Collections.singleton("")), eq(1), eq(10), eq(false)))
                .thenReturn(new PageBean(1, 10, 1, Collections.singletonList(table)));
        // The tables page must show the signed-in username.
        mvc.perform(get("/dw/tables_info")).andExpect(content().string(org.hamcrest.Matchers.containsString("u-" + userId)));
        // With no ownState the search is answered by the creator-filtered stub above.
        assertEquals("parcels", call(get("/tablesinfo/search").param("page", "1").param("limit", "10")).getJSONArray("data").getJSONObject(0).getString("tableName"));
    }

    /**
     * A layer's GeoJSON from mdb-app comes back as one row a feature, its geometry as WKT under
     * the_geom. (A plain request of multipart type, so that the servlet's resolver wraps it.)
     */
    @Test
    public void dataMiningToolReadsLayerFeatures() throws Exception {
        // One point feature with the property name a; the stub answers only for sjcc and parcels.
        when(dataStoreClient.getGeojsonNoShp("sjcc", "parcels")).thenReturn(new ResultBean<>(JSON.parseObject("{\"type\":\"FeatureCollection\",\"features\":"
                + "[{\"type\":\"Feature\",\"properties\":{\"name\":\"a\"},\"geometry\":{\"type\":\"Point\",\"coordinates\":[1,2]}}]}")));
        // A multipart content type with plain parameters and no file parts.
        JSONObject row = call(post("/dm/tool/getGeoJson").contentType(MediaType.MULTIPART_FORM_DATA).param("geometry", "2").param("layerName", "parcels")).getJSONArray("data").getJSONObject(0);
        assertEquals("a", row.getString("name"));
        // Coordinates [1,2] become WKT POINT (1 2), x first.
        assertEquals("POINT (1 2)", row.getString("the_geom"));
    }

    /**
     * The import task list counts pages from 1, as mdb-app does.
     */
    @Test
    public void importTaskPagesCountFromOne() throws Exception {
        // Nothing is stubbed here: this goes through a real mdb-app client to the fake server.
        call(get("/data-insert/taskInfos").param("page", "1").param("limit", "10").param("keywords", ""));
        // The trailing & requires another parameter after pageIndex=1, so pageIndex=10 or 0 does
        // not match.
        assertTrue(mdbRequests.stream().anyMatch(r -> r.startsWith("/mdb/v1/importer/taskInfos?") && r.contains("pageIndex=1&")));
    }

    /**
     * A service entry goes to mdb-app as a JSON body (the form encoder of mdb-app's clients hands
     * it on).
     */
    @Test
    public void serviceInfoIsSavedAsJson() throws Exception {
        call(post("/serviceinfo/save").param("name", "wms-" + userId).param("url", "http://127.0.0.1/wms"));
        // The logged body after the first space must parse as JSON carrying the posted name, which
        // form-encoded fields would not.
        assertTrue(mdbRequests.stream().anyMatch(r -> r.startsWith("/mdb/v1/business/saveServiceInfo ")
                && ("wms-" + userId).equals(JSON.parseObject(r.substring(r.indexOf(' ') + 1)).getString("name"))));
    }

    /**
     * Public tables are those the account service grants the user to query.
     */
    @Test
    public void publicTablesAreTheGrantedOnes() throws Exception {
        // Operation id 3 with this name, the one the granted authority 3 refers to.
        OperationDto query = operation("3", "read");
        query.setName("查询");
        when(operationManagerClient.findAll()).thenReturn(Collections.singletonList(query));
        DataResourceDto resource = new DataResourceDto();
        resource.setCode("t9");
        resource.setModuleCode("ccglzy");
        DataAuthorityDto granted = new DataAuthorityDto();
        granted.setAuthority("3");
        granted.setDataResourceDto(resource);
        // Grants are looked up by username with a null last argument; the grant is authority 3 on
        // resource t9.
        when(dataAuthorityClient.findUserPage(any(), eq("u-" + userId), isNull())).thenReturn(new PageImpl<>(Collections.singletonList(granted)));
        Map table = new HashMap();
        table.put("tableName", "roads");
        // Public search must ask mdb-app for exactly the granted code t9 with an empty filter {};
        // other arguments get null.
        when(dataStoreClient.listRegisteredTable1(eq(""), eq("{}"), eq(Collections.singleton("t9")), eq(1), eq(10), eq(false)))
                .thenReturn(new PageBean(1, 10, 1, Collections.singletonList(table)));
        assertEquals("roads", call(get("/tablesinfo/search").param("page", "1").param("limit", "10").param("ownState", "public"))
                .getJSONArray("data").getJSONObject(0).getString("tableName"));
    }

    /**
     * Own map services are those whose authority lists the update operation, not those whose
     * authority merely holds its digits.
     */
    @Test
    public void ownServicesAreThoseGrantedUpdate() throws Exception {
        OperationDto update = operation("2", "update");
        update.setName("修改");
        when(operationManagerClient.findAll()).thenReturn(Collections.singletonList(update));
        // Update has id 2: authority 12 holds the digit 2 but lists only 12, while 3,2 lists 2, so
        // only s2's code may go out.
        when(dataAuthorityClient.findUserPage(any(), eq("u-" + userId), isNull()))
                .thenReturn(new PageImpl<>(Arrays.asList(granted("s1-" + userId, "12"), granted("s2-" + userId, "3,2"))));
        call(get("/gs/mapservice/list").param("ownState", "private"));
        // The list1 request must name s2 in guids and must not mention s1 anywhere.
        assertTrue(mdbRequests.stream().anyMatch(r -> r.startsWith("/mdb/v1/gs/mapservice/list1?")
                && r.contains("guids=s2-" + userId) && !r.contains("s1-" + userId)));
    }

    /**
     * Every grant gets module code fwglzy and the authority string exactly as given.
     */
    private static DataAuthorityDto granted(String code, String authority) {
        DataResourceDto resource = new DataResourceDto();
        resource.setCode(code);
        resource.setModuleCode("fwglzy");
        DataAuthorityDto granted = new DataAuthorityDto();
        granted.setAuthority(authority);
        granted.setDataResourceDto(resource);
        return granted;
    }

    /**
     * A document posted as JSON goes to mdb-app as that JSON.
     */
    @Test
    public void documentsGoToMdbAppAsPosted() throws Exception {
        String doc = "{\"name\":\"well-" + userId + "\"}";
        call(post("/rest/es/documents").param("datamap", doc));
        // getQuery decodes percent escapes, so the posted JSON must appear verbatim as the data
        // parameter.
        assertTrue(mdbRequests.stream().anyMatch(r -> r.startsWith("/mdb/v1/es/documents?")
                && URI.create(r.substring(0, r.indexOf(' '))).getQuery().contains("data=" + doc)));
    }

    /**
     * Applying for a resource resubmits its sent-back application; another resource, while that one
     * stands sent back, is applied for anew.
     */
    @Test
    public void onlyTheSentBackResourceIsResubmitted() throws Exception {
        ResourceApply sentBack = new ResourceApply();
        sentBack.setResourceId("r-back");
        sentBack.setTaskId("t-back");
        // The sent-back list, asked for with an empty first argument, holds one application:
        // resource r-back with task t-back.
        when(resourceClient.applyTurnBack(eq(""), any())).thenReturn(new PageImpl<>(Collections.singletonList(sentBack)));
        when(resourceClient.applyResource(any())).thenReturn(true);
        ResourceView view = new ResourceView();
        view.setCreator("auditor");
        // The resource's creator, auditor, is looked up to a user for the resubmission.
        when(resourceClient.queryResourceById("r-back")).thenReturn(view);
        UserDto auditor = new UserDto();
        auditor.setUsername("auditor");
        when(userManagerClient.getUserDetailByUsername("auditor")).thenReturn(auditor);
        String params = "{\"id\":\"%s\",\"title\":\"t\",\"description\":\"d\",\"creator\":\"auditor\",\"type\":\"wms\",\"icon\":\"i\",\"capables\":[]}";

        // r-new is not among the sent-back resources, so it is applied for anew and no task is
        // transferred.
        assertTrue(call(post("/yzy/apply/start").param("params", String.format(params, "r-new")).param("reason", "r")).getBoolean("data"));
        verify(resourceClient).applyResource(any());
        verify(simpleProcessClient, never()).transferProcess(any(), any());
        call(post("/yzy/apply/start").param("params", String.format(params, "r-back")).param("reason", "r"));
        // r-back matches the sent-back entry, so its task t-back is transferred.
        verify(simpleProcessClient).transferProcess(eq("t-back"), any());
        // Still one applyResource call in all, so the resubmission did not apply again.
        verify(resourceClient).applyResource(any());
    }
}
