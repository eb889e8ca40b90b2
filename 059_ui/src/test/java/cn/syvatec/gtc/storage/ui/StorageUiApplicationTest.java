/*
 * Exercises the storage UI through MockMvc with its real Spring wiring, while the storage-app
 * Feign clients and the user lookup are Mockito mocks. Each test signs in as alice, or stays
 * signed out, and stubs the exact client calls a controller should make. It then performs requests
 * and checks view names, model attributes or JSON paths. Calls to verify prove which client
 * methods ran and with what arguments, so a change in what a controller passes on shows up as a
 * failed match here rather than only in the running program.
 */
package cn.syvatec.gtc.storage.ui;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.storage.clients.v1.ShareClient;
import cn.syvatec.gtc.storage.clients.v1.SharePublicClient;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.ShareDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import com.jayway.jsonpath.JsonPath;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.is;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyList;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.cookie;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

/**
 * The storage UI through its own wiring; storage-app and the account service are mocked.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class StorageUiApplicationTest {
    @Autowired
    private MockMvc mvc;
    @MockBean
    private StorageClient storageClient;
    @MockBean
    private ShareClient shareClient;
    @MockBean
    private SharePublicClient sharePublicClient;
    @MockBean
    private UserManagerClient userManagerClient;

    /**
     * Builds an entry whose id and name are the same string. Type 0 marks a folder, so
     * storage("f", 0) is a folder and storage("x", 3) is a file entry.
     */
    private static StorageDto storage(String id, int type) {
        StorageDto dto = new StorageDto();
        dto.setId(id);
        dto.setName(id);
        dto.setType(type);
        return dto;
    }

    /**
     * Runs before every test. Resolving the username alice to the id u-alice is how signed-in
     * requests learn the user id they put in loginUserId and pass to createFolder.
     */
    @Before
    public void alice() {
        UserDto alice = new UserDto();
        alice.setId("u-alice");
        alice.setUsername("alice");
        when(userManagerClient.getUserDetailByUsername("alice")).thenReturn(alice);
    }

    @Test
    @WithMockUser("alice")
    public void filesAreListedAndFoldersMadeInTheUsersSpace() throws Exception {
        // The file page embeds a hidden spaceId input holding the username, so a user's own space
        // is named after her username.
        mvc.perform(get("/file/files").param("nodeId", "n1")).andExpect(view().name("/store/file_manage"))
                .andExpect(model().attribute("loginUserId", "u-alice")).andExpect(content().string(containsString("name=\"spaceId\" value=\"alice\"")));
        // The stub matches only this argument list: client "public", space "alice", 1 in the place
        // where the recycle-bin list passes 0, and nulls for the unused filters. If a controller
        // passed anything else, the stub would not match and the JSON checks below would fail.
        when(storageClient.listRootStorages(any(), eq("public"), eq("alice"), isNull(), isNull(), eq(1), isNull()))
                .thenReturn(PageResult.from(Arrays.asList(storage("a", 3), storage("b", 2))));
        // The table sends layui's page and limit. The count is 2 because the stubbed result holds
        // two rows, and the rows keep the stub's order, so index 1 is "b".
        mvc.perform(get("/rest/files/list").param("page", "1").param("limit", "10"))
                .andExpect(jsonPath("$.count", is(2))).andExpect(jsonPath("$.data[1].id", is("b")));
        // Creating a folder passes client "public", space "alice", the parent n1 from the request,
        // the name and the user id. The created entry is returned as JSON.
        when(storageClient.createFolder("public", "alice", "n1", "docs", "u-alice")).thenReturn(storage("docs", 0));
        mvc.perform(post("/rest/files/folder").param("nodeId", "n1").param("name", "docs")).andExpect(jsonPath("$.id", is("docs")));
        // Moving entries to the recycle bin takes a JSON array of ids, calls changeStatus(id, 0)
        // once per id and answers true; the next two lines check both calls.
        mvc.perform(patch("/rest/files/disabled").contentType(MediaType.APPLICATION_JSON).content("[\"a\",\"b\"]")).andExpect(content().string("true"));
        verify(storageClient).changeStatus("a", 0);
        verify(storageClient).changeStatus("b", 0);
        // The mime page turns the path word picture into its display name for the view.
        mvc.perform(get("/file/mimes/picture")).andExpect(model().attribute("mimeTypeName", "图片"));
        // The rename page joins the name and the extension with a dot: name a and extension txt
        // give a.txt.
        mvc.perform(get("/file/a/rename").param("name", "a").param("extension", "txt")).andExpect(model().attribute("fileName", "a.txt"));
    }

    @Test
    @WithMockUser("alice")
    public void projectFilesCountOnlyTheFoldersOfThePage() throws Exception {
        // Opening the project page calls createRootFolder with client "workflow", the process
        // instance id as space, the node name and the user id. The id of the returned root becomes
        // currentNodeId, and deleteNode is set to yes.
        when(storageClient.createRootFolder("workflow", "p1", "材料", "u-alice")).thenReturn(storage("root", 0));
        mvc.perform(get("/file/project").param("processInsId", "p1").param("nodeName", "材料"))
                .andExpect(view().name("/workflow/project_file_manage")).andExpect(model().attribute("currentNodeId", "root"))
                .andExpect(model().attribute("deleteNode", "yes"));
        // The children of root on this page are one folder, f, and one file entry, x.
        when(storageClient.listSubsetStorages(any(), eq("root"), isNull(), eq(1), isNull()))
                .thenReturn(PageResult.from(Arrays.asList(storage("f", 0), storage("x", 3))));
        Map<String, Long> counts = new HashMap<>();
        counts.put("f", 4L);
        // Only the ids of folders on the page are sent for counting, here the singleton list of f,
        // so file entries never cause a count lookup. This exact list must be passed for the stub
        // to answer.
        when(storageClient.getFoldersCount(Collections.singletonList("f"), null, 1, 1, 1)).thenReturn(counts);
        // Folder f takes its count of 4 from the returned map. Entry x is not in the map and gets
        // 0.
        mvc.perform(get("/rest/files/project/list").param("processInsId", "p1").param("proId", "p1").param("nodeId", "root"))
                .andExpect(jsonPath("$.data[0].fileCounts", is(4))).andExpect(jsonPath("$.data[1].fileCounts", is(0)));
        mvc.perform(get("/file/tool")).andExpect(view().name("/tool/tool_file_manage")).andExpect(status().isOk());
    }

    @Test
    @WithMockUser("alice")
    public void recycleBinListsDisabledFilesRestoresAndDeletes() throws Exception {
        mvc.perform(get("/recycle/files")).andExpect(view().name("/store/recycle_manage"));
        // The recycle list uses listMimeStorages with 0 where the file list passes 1, so it
        // fetches the entries that lie in the bin.
        when(storageClient.listMimeStorages(any(), eq("public"), eq("alice"), isNull(), isNull(), eq(0), isNull()))
                .thenReturn(PageResult.from(Collections.singletonList(storage("gone", 3))));
        mvc.perform(get("/rest/recycles/list")).andExpect(jsonPath("$.data[0].id", is("gone")));
        // Restoring is the reverse of moving to the bin: changeStatus(id, 1) for each posted id.
        mvc.perform(patch("/rest/recycles/enabled").contentType(MediaType.APPLICATION_JSON).content("[\"gone\"]")).andExpect(content().string("true"));
        verify(storageClient).changeStatus("gone", 1);
        // Deleting for good sends the posted ids straight to deleteStorages and answers with the
        // boolean it returns.
        when(storageClient.deleteStorages(Collections.singletonList("gone"))).thenReturn(true);
        mvc.perform(delete("/rest/recycles").contentType(MediaType.APPLICATION_JSON).content("[\"gone\"]")).andExpect(content().string("true"));
    }

    @Test
    @WithMockUser("alice")
    public void sharesAreMadeListedAndCancelled() throws Exception {
        mvc.perform(get("/share/files-share").param("nodeIds", "a,b")).andExpect(view().name("/store/file_share"));
        ShareDto share = new ShareDto();
        share.setId("s1");
        // The node ids come from the JSON body, while time, opened and authority come from request
        // parameters; client "public" and space "alice" are added. Time "7" is
        // ShareTimeEnum.SEVEN_DAYS.
        when(shareClient.createShares(Arrays.asList("a", "b"), "public", "alice", "7", 0, "VIEW")).thenReturn(share);
        mvc.perform(post("/rest/shares/storages").param("time", "7").param("opened", "0").param("authority", "VIEW")
                .contentType(MediaType.APPLICATION_JSON).content("[\"a\",\"b\"]")).andExpect(jsonPath("$.id", is("s1")));
        // Because a password is given, the encrypted success view is chosen. Its time text is
        // built from time 7, and copyContent joins the URL and the password into one text to copy.
        mvc.perform(get("/share/share-success").param("url", "http://x/s1").param("time", "7").param("password", "abcd"))
                .andExpect(view().name("/store/encrypted_share_success")).andExpect(model().attribute("timeDesc", "链接7天后失效"))
                .andExpect(model().attribute("copyContent", "链接：http://x/s1 密码：abcd"));
        // Without a password the open success view is chosen, and time 0 shows FOREVER's
        // description.
        mvc.perform(get("/share/share-success").param("url", "http://x/s2").param("time", "0"))
                .andExpect(view().name("/store/open_share_success")).andExpect(model().attribute("timeDesc", "永久有效"));
        when(shareClient.listOwnerShares(any(), eq("public"), eq("alice"), isNull(), isNull())).thenReturn(PageResult.from(Collections.singletonList(share)));
        mvc.perform(get("/rest/shares/list")).andExpect(jsonPath("$.data[0].id", is("s1")));
        // Cancelling a share passes the id from the path to deleteShare and answers true.
        mvc.perform(delete("/rest/shares/s1")).andExpect(content().string("true"));
        verify(shareClient).deleteShare("s1");
        mvc.perform(get("/share/files")).andExpect(view().name("/store/share_manage"));
    }

    @Test
    public void shareLinkWorksSignedOutAndAPasswordCheckOpensItOnce() throws Exception {
        when(sharePublicClient.validate("s1", "abcd")).thenReturn(true);
        when(sharePublicClient.validate("s1", "nope")).thenReturn(false);
        // One session is reused so that what the successful password check stores is visible to
        // the later page loads.
        MockHttpSession session = new MockHttpSession();
        // Without a flag, the share page still loads but reports authorized 0.
        mvc.perform(get("/public/share/s1").session(session)).andExpect(status().isOk()).andExpect(model().attribute("authorized", 0));
        mvc.perform(get("/public/share/share-validate").param("id", "s1")).andExpect(view().name("/store/share_validate"));
        mvc.perform(post("/public/rest/shares/s1/validation").session(session).param("password", "nope")).andExpect(jsonPath("$.authorized", is(false)));
        // A correct password answers authorized true together with a flag, which is read from the
        // JSON body.
        String flag = JsonPath.read(mvc.perform(post("/public/rest/shares/s1/validation").session(session).param("password", "abcd"))
                .andExpect(jsonPath("$.authorized", is(true))).andReturn().getResponse().getContentAsString(), "$.flag");
        // The first load that carries the flag is authorized, and the repeat with the same flag is
        // not, so a flag opens the share once.
        mvc.perform(get("/public/share/s1").session(session).param("flag", flag)).andExpect(model().attribute("authorized", 1));
        mvc.perform(get("/public/share/s1").session(session).param("flag", flag)).andExpect(model().attribute("authorized", 0));
        // The public subset listing passes the share id, given as nodeId, on to the public client.
        when(sharePublicClient.listSubsetStorages(any(), eq("s1"))).thenReturn(PageResult.from(Collections.singletonList(storage("a", 3))));
        mvc.perform(get("/public/rest/shares/subset").param("nodeId", "s1")).andExpect(jsonPath("$.data[0].id", is("a")));
        mvc.perform(get("/public/rest/shares/s1/node-path")).andExpect(status().isBadRequest());
        mvc.perform(get("/public/share/share-expired")).andExpect(content().string(containsString("已过期")));
        // A page outside /public still sends a signed-out caller away.
        mvc.perform(get("/file/files")).andExpect(status().is3xxRedirection());
    }

    @Test
    public void sessionResetWritesOnlyTheBrowsersOwnSessionId() throws Exception {
        // An sId that differs from the browser's requested session id writes no JSESSIONID cookie.
        mvc.perform(get("/public/share/session/reset").param("sId", "other")).andExpect(cookie().doesNotExist("JSESSIONID"));
        // When the request names "own" as its requested session id and sId matches it, the
        // response sets JSESSIONID to that value.
        mvc.perform(get("/public/share/session/reset").param("sId", "own").with(request -> {
            request.setRequestedSessionId("own");
            return request;
        })).andExpect(cookie().value("JSESSIONID", "own"));
    }
}
