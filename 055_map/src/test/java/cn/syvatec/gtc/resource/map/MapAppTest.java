/*
 * Boots the whole map program with MockMvc under a mock signed-in user, and replaces each of the
 * seven outside clients with a Mockito bean. Each test programs only the mocks it needs and
 * performs a request. It then checks the JSON or text answer and, through argument captors, what
 * the handler passed to a mocked client. Calls to mocks that were not programmed answer Mockito
 * defaults, such as null for a dictionary lookup.
 */
package cn.syvatec.gtc.resource.map;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.gis.clients.analysis.GISAnalysisClient;
import cn.syvatec.gtc.gis.clients.data.search.EsAttributeQueryClient;
import cn.syvatec.gtc.resource.clients.resource.CatalogClient;
import cn.syvatec.gtc.resource.clients.resource.DictClient;
import cn.syvatec.gtc.resource.clients.resource.ResourceClient;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.CatalogView;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.ResourceView;
import cn.syvatec.gtc.resource.domain.resource.metadata.Dict;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.MultipartDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.util.Collections;
import java.util.Map;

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

import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.nullValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyMap;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The map program through its own wiring (MockMvc, signed in with a mock user); resource-core, the
 * GIS services and storage-app are mocked Feign clients.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
public class MapAppTest {

    @Autowired
    private MockMvc mvc;
    @MockBean
    private DictClient dictClient;
    @MockBean
    private CatalogClient catalogClient;
    @MockBean
    private ResourceClient resourceClient;
    @MockBean
    private GISAnalysisClient gisAnalysisClient;
    @MockBean
    private EsAttributeQueryClient esAttributeQueryClient;
    @MockBean
    private StorageClient storageClient;
    @MockBean
    private UserManagerClient userManagerClient;

    /**
     * Builds a dictionary entry with only id and value set.
     */
    private static Dict dict(String id, String value) {
        Dict dict = new Dict();
        dict.setId(id);
        dict.setValue(value);
        return dict;
    }

    @Test
    public void serviceAddressesComeFromDiscoveryRewrittenByTheServerMapping() throws Exception {
        // The serverMapping entry supplies only an id; the mappings themselves are its default
        // entries, looked up by that id.
        when(dictClient.findValueByKey("serverMapping")).thenReturn(dict("m", null));
        // One mapping with the old host and the new host joined by a hyphen; the expected answer
        // shows the host replaced and the port kept.
        when(dictClient.findDefaultDicts("m")).thenReturn(Collections.singletonList(dict("m1", "127.0.0.1-gis.example")));
        // Expects the account service address found through service discovery, with its host
        // rewritten by the mapping above.
        mvc.perform(get("/ipEureka/queryAccountUrl")).andExpect(content().string("http://gis.example:8056"));
        // no instance registered: the address stays empty
        mvc.perform(get("/ipEureka/queryWorkflowUrl")).andExpect(status().isOk()).andExpect(content().string(""));
    }

    @Test
    public void catalogTreeAndAttributeQueryWithSplitIndex() throws Exception {
        // A two-level catalog, made of a root with one child; only the child's id is used to look
        // up resources.
        CatalogView child = new CatalogView();
        child.setId("c2");
        child.setTitle("土地");
        CatalogView root = new CatalogView();
        root.setId("c1");
        root.setTitle("资源");
        root.setChildren(Collections.singletonList(child));
        when(catalogClient.findAllCatalogByType("RESC")).thenReturn(Collections.singletonList(root));
        ResourceView resource = new ResourceView();
        resource.setId("r1");
        // Resources are requested by the child catalog id with two empty filter strings; the
        // expected tree puts the returned resource under the child.
        when(resourceClient.condition2("c2", "", "")).thenReturn(Collections.singletonList(resource));
        // The answer renames catalog title to label and catalog id to value, while resources keep
        // their id; serverCatalog 1 asks for resources to be nested under their catalogs.
        mvc.perform(get("/rest/map/getAllCatalog").param("type", "RESC").param("serverCatalog", "1"))
                .andExpect(jsonPath("$[0].label", is("资源")))
                .andExpect(jsonPath("$[0].children[0].value", is("c2")))
                .andExpect(jsonPath("$[0].children[0].children[0].id", is("r1")));

        // with enable_split_index the region code is cut to its significant digits
        when(dictClient.findValueByKey("enable_split_index")).thenReturn(dict("s", "true"));
        // Any parameter map sent for the dltb index gets an empty page back.
        when(esAttributeQueryClient.matchPhraseAndQuery(anyMap(), eq("dltb"))).thenReturn(new PageImpl<>(Collections.emptyList()));
        mvc.perform(get("/rest/map/attribute/query").param("index", "dltb").param("regionCode", "320100").param("DLMC", "水田"))
                .andExpect(status().isOk());
        // Captures the exact parameter map the handler sent to the search client.
        ArgumentCaptor<Map<String, String>> params = ArgumentCaptor.forClass(Map.class);
        verify(esAttributeQueryClient).matchPhraseAndQuery(params.capture(), eq("dltb"));
        // The six-digit code arrives trimmed to four digits, under the key REGION_CODE instead of
        // regionCode.
        assertEquals("3201", params.getValue().get("REGION_CODE"));
        assertEquals("水田", params.getValue().get("DLMC"));
        // The request's own control parameters are not forwarded as search fields, while other
        // fields such as DLMC pass through unchanged.
        assertTrue(!params.getValue().containsKey("regionCode") && !params.getValue().containsKey("index"));
    }

    @Test
    public void analysisHandlersHandTheirParametersToTheAnalysisService() throws Exception {
        // The mocked analysis answer, which the handler is expected to return unchanged as JSON.
        Map<String, Object> answer = Collections.singletonMap("area", 50.0);
        when(gisAnalysisClient.intersect(anyMap())).thenReturn(answer);
        // Posted as form parameters; the geometry is an empty JSON object because only forwarding
        // is checked.
        mvc.perform(post("/rest/analysis/intersect").param("layerName", "DLTB").param("geometry", "{}"))
                .andExpect(jsonPath("$.area", is(50.0)));
        ArgumentCaptor<Map> sent = ArgumentCaptor.forClass(Map.class);
        verify(gisAnalysisClient).intersect(sent.capture());
        // The handler adds outFields set to * and useGa set to true on top of the posted
        // parameters.
        assertEquals("*", sent.getValue().get("outFields"));
        assertEquals(true, sent.getValue().get("useGa"));
    }

    @Test
    public void useControlReportBecomesAPdfInStorage() throws Exception {
        // The stored id becomes the last segment of the download address in the answer.
        StorageDto stored = new StorageDto();
        stored.setId("f1");
        when(storageClient.multipartUpload(any(MultipartDto.class))).thenReturn(stored);
        // Only jbnt has an analysis value, so the PDF is expected to mark the ecological red line
        // item as not analysed.
        String body = "{\"shpArea\":12.5,\"areaunit\":\"亩\",\"analysisType\":\"jbnt\","
                + "\"data\":{\"executeTime\":\"2020-01-01\",\"multiSimple\":{\"jbnt\":\"3.25\"}}}";
        mvc.perform(post("/rest/analysis/doGeneratePdf").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.msg", is("success")))
                .andExpect(jsonPath("$.downloadUrl", is("http://127.0.0.1:8099/storage/rest/files/download/f1")));
        ArgumentCaptor<MultipartDto> upload = ArgumentCaptor.forClass(MultipartDto.class);
        verify(storageClient).multipartUpload(upload.capture());
        // Parses the uploaded bytes as a PDF and extracts the text of page 1, to check the values
        // rendered from the request body.
        String text = PdfTextExtractor.getTextFromPage(new PdfReader(upload.getValue().getData()), 1);
        assertTrue(text, text.contains("分析时间：2020-01-01") && text.contains("生态保护红线：未参与分析"));
    }

    @Test
    public void useControlReportLeavesNoWordOrPdfFileBehind() throws Exception {
        // The upload returns an empty record, yet the answer is still expected to report success.
        when(storageClient.multipartUpload(any(MultipartDto.class))).thenReturn(new StorageDto());
        // An empty analysisType, and data that carries only the execution time.
        String body = "{\"shpArea\":300.0,\"areaunit\":\"亩\",\"analysisType\":\"\",\"data\":{\"executeTime\":\"2020-01-01\"}}";
        mvc.perform(post("/rest/analysis/doGeneratePdf").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.msg", is("success")));
        // No file starting with ytgzbg remains in target/report after the request, so both the
        // intermediate Word file and the PDF file were removed.
        assertEquals(0, new File("target/report").list((dir, name) -> name.startsWith("ytgzbg")).length);
    }

    @Test
    public void resourceDetailNamesItsPublisher() throws Exception {
        // Creator and publisher are stored as user names; the answer is expected to replace each
        // one with that user's alias.
        ResourceView resource = new ResourceView();
        resource.setCreator("alice");
        resource.setPublisher("bob");
        // Catalog ids are set to an empty list instead of being left null.
        resource.setCatalogIds(Collections.emptyList());
        when(resourceClient.queryResourceById("r1")).thenReturn(resource);
        // Each user name resolves to a user whose alias is that name in upper case.
        for (String name : new String[]{"alice", "bob"}) {
            UserDto user = new UserDto();
            user.setAlias(name.toUpperCase());
            when(userManagerClient.getUserDetailByUsername(name)).thenReturn(user);
        }
        mvc.perform(get("/rest/map/query/queryResourceById").param("id", "r1"))
                .andExpect(jsonPath("$.creator", is("ALICE"))).andExpect(jsonPath("$.publisher", is("BOB")));
        // a resource not yet published has no publisher
        resource.setCreator("alice");
        // The mock hands back this same object each time, so its fields are set again before the
        // second request.
        resource.setPublisher(null);
        mvc.perform(get("/rest/map/query/queryResourceById").param("id", "r1"))
                .andExpect(jsonPath("$.publisher", nullValue()));
    }
}
