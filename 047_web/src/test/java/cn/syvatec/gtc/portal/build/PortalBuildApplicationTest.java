/*
 * Exercises the portal-build admin controllers through MockMvc inside the full application
 * context, with every remote service client replaced by a Mockito mock that each test stubs.
 * Eureka, the config server and Zipkin are disabled, and a category-center name is supplied, so
 * the context starts without those services. Requests run as the mock user admin, and the @Before
 * step makes a lookup of that name return a user with id u-admin. Unstubbed mock calls return null
 * or empty collections, so each assertion shows which client calls the controller has to make.
 */
package cn.syvatec.gtc.portal.build;

import cn.syvatec.gtc.clients.ClientManagerClient;
import cn.syvatec.gtc.clients.CollectionManagerClient;
import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.ModuleTypeManagerClient;
import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.formclient.common.client.rest.FormStateRestClient;
import cn.syvatec.gtc.formclient.common.client.rest.FormViewRestClient;
import cn.syvatec.gtc.formclient.common.dto.FormViewDTO;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserCollectionDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.utilclient.common.client.rest.DictionaryClient;
import cn.syvatec.gtc.utilclient.common.dto.DictionaryDTO;
import cn.syvatec.gtc.workflow.clients.define.v1.ProcessDefineConfigClient;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineConfigDto;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

/**
 * portal-build's own wiring; the services it calls (account-app, util-center, form-app, bpm-define)
 * are its Feign clients, mocked.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = PortalBuildApplication.class, properties = {
        "eureka.client.enabled=false", "spring.cloud.config.enabled=false", "spring.zipkin.enabled=false",
        "app.services.category-center=category-center"})
@AutoConfigureMockMvc
@WithMockUser("admin")
public class PortalBuildApplicationTest {
    @Autowired
    MockMvc mvc;
    // @MockBean replaces the real client bean in the context, and Spring resets the mock after
    // each test, so one test's stubs and recorded calls never reach another.
    @MockBean
    UserManagerClient userManagerClient;
    @MockBean
    OrganizationManagerClient organizationManagerClient;
    @MockBean
    RoleManagerClient roleManagerClient;
    @MockBean
    ModuleManagerClient moduleManagerClient;
    @MockBean
    ModuleTypeManagerClient moduleTypeManagerClient;
    @MockBean
    ClientManagerClient clientManagerClient;
    @MockBean
    CollectionManagerClient collectionManagerClient;
    @MockBean
    DictionaryClient dictionaryClient;
    @MockBean
    FormViewRestClient formViewRestClient;
    @MockBean
    FormStateRestClient formStateRestClient;
    @MockBean
    ProcessDefineConfigClient processDefineConfigClient;

    @Before
    public void signedIn() {
        UserDto admin = new UserDto();
        admin.setId("u-admin");
        admin.setUsername("admin");
        // The name admin matches the class-level mock user. Other names return null unless a test
        // stubs them, as the test for the user other does.
        when(userManagerClient.getUserDetailByUsername("admin")).thenReturn(admin);
    }

    // Sets the id and name on the three DTO types it knows and returns the same object, so a node
    // can be built inline, e.g. with(new ModuleDto(), "a", "甲"). Any other type comes back
    // unchanged.
    private static <T> T with(T dto, String id, String name) {
        if (dto instanceof ModuleDto) {
            ((ModuleDto) dto).setId(id);
            ((ModuleDto) dto).setName(name);
        } else if (dto instanceof OrganizationDto) {
            ((OrganizationDto) dto).setId(id);
            ((OrganizationDto) dto).setName(name);
        } else if (dto instanceof DictionaryDTO) {
            ((DictionaryDTO) dto).setId(id);
            ((DictionaryDTO) dto).setName(name);
        }
        return dto;
    }

    @Test
    public void dictionaryPageListSaveAndDelete() throws Exception {
        // The dictionary page must list in its HTML every client id that the service returns.
        when(dictionaryClient.listAllClientId()).thenReturn(Collections.singletonList("portalClientId"));
        mvc.perform(get("/admin/config/dictionary")).andExpect(view().name("views/config/dictionary"))
                .andExpect(content().string(containsString("portalClientId")));

        DictionaryDTO root = with(new DictionaryDTO(), "r1", "根");
        // The stub matches only findRoots("c1", null). If the list request passed anything else,
        // the mock would return an empty list and the size check would fail.
        when(dictionaryClient.findRoots("c1", null)).thenReturn(Collections.singletonList(root));
        // Of the eight arguments, only the parent id r1 and the false flag are pinned, and the
        // other six must be null for this stub to match.
        when(dictionaryClient.findChildren(isNull(), isNull(), eq("r1"), isNull(), isNull(), isNull(), isNull(), eq(false)))
                .thenReturn(Collections.singletonList(with(new DictionaryDTO(), "k1", "子")));
        // roots are followed by their children, which carry the root's name
        mvc.perform(get("/admin/config/dictionary/list").param("clientId", "c1"))
                .andExpect(jsonPath("$", hasSize(2))).andExpect(jsonPath("$[1].parentName").value("根"));

        when(dictionaryClient.findById("r1")).thenReturn(root);
        // save echoes its argument, so the response shows exactly the entry the controller built,
        // whose parent name comes from the findById stub.
        when(dictionaryClient.save(any())).thenAnswer(i -> i.getArgument(0));
        mvc.perform(post("/admin/config/dictionary/save").param("parentId", "r1").param("name", "新"))
                .andExpect(jsonPath("$.parentName").value("根"));
        ArgumentCaptor<DictionaryDTO> saved = ArgumentCaptor.forClass(DictionaryDTO.class);
        verify(dictionaryClient).save(saved.capture());
        // Only the length of the generated id is checked, 32 characters, not its content. The form
        // sends no id, so the controller must have assigned it.
        assertEquals(32, saved.getValue().getId().length());

        mvc.perform(post("/admin/config/dictionary/delete").param("id", "k1")).andExpect(content().string("true"));
        // Delete forwards the id with a null second argument.
        verify(dictionaryClient).delete("k1", null);
        // A delete without an id answers false, and checkout answers true with no parameters.
        mvc.perform(post("/admin/config/dictionary/delete")).andExpect(content().string("false"));
        mvc.perform(post("/admin/config/dictionary/checkout")).andExpect(content().string("true"));
    }

    @Test
    public void menuTreeSaveAndDeleteChildrenFirst() throws Exception {
        // Nothing is stubbed yet, so portalClientId on the menu page comes from the application
        // itself and not from a mock.
        mvc.perform(get("/admin/config/menu")).andExpect(view().name("views/config/menu"))
                .andExpect(content().string(containsString("portalClientId")));

        ModuleDto b = with(new ModuleDto(), "b", "乙");
        b.setSequenceNumber(2);
        ModuleDto a = with(new ModuleDto(), "a", "甲");
        a.setSequenceNumber(1);
        a.setIsParent(true);
        ModuleDto a1 = with(new ModuleDto(), "a1", "甲一");
        // Roots arrive as b (sequence 2) and then a (sequence 1), but the response must list a
        // first, the order ModuleVO.compareTo gives. a is marked as a parent, and its child a1
        // must appear nested under it.
        when(moduleManagerClient.getRootModules("portalClientId")).thenReturn(Arrays.asList(b, a));
        when(moduleManagerClient.findJuniorModules("a")).thenReturn(Collections.singletonList(a1));
        mvc.perform(get("/admin/config/menu/list").param("clientId", "portalClientId"))
                .andExpect(jsonPath("$[0].id").value("a")).andExpect(jsonPath("$[0].children[0].id").value("a1"))
                .andExpect(jsonPath("$[1].id").value("b"));

        ModuleDto stored = with(new ModuleDto(), "a", "旧");
        stored.setClientId("portalClientId");
        when(moduleManagerClient.getModuleById("a")).thenReturn(stored);
        when(moduleManagerClient.getModuleById("a1")).thenReturn(a1);
        // Saving goes through createModule, even for an existing id, and the stub echoes its
        // input. The response therefore shows the merged record that the controller sent.
        when(moduleManagerClient.createModule(any())).thenAnswer(i -> i.getArgument(0));
        // an update keeps the stored record's other fields
        mvc.perform(post("/admin/config/menu/save").param("id", "a").param("name", "新").param("url", "/x"))
                .andExpect(jsonPath("$.name").value("新")).andExpect(jsonPath("$.clientId").value("portalClientId"));

        mvc.perform(post("/admin/config/menu/delete").param("id", "a")).andExpect(content().string("true"));
        // InOrder requires deleteModule("a1") to come before deleteModule("a"), so a child must be
        // removed before its parent.
        InOrder order = inOrder(moduleManagerClient);
        order.verify(moduleManagerClient).deleteModule("a1");
        order.verify(moduleManagerClient).deleteModule("a");
        // An empty code counts as valid without the service being asked, which the never() check
        // confirms.
        mvc.perform(get("/admin/config/menu/check").param("code", "")).andExpect(content().string("true"));
        verify(moduleManagerClient, never()).validOnlyCode(any(), any());
    }

    @Test
    public void shortcutsAreTheSignedInUsersProcessCollections() throws Exception {
        mvc.perform(get("/admin/config/shortcut")).andExpect(view().name("views/config/shortcut-config"));
        // saveUserCollection echoes the collection it receives. The request sends no code, so the
        // string code in the response must have been filled in by the controller.
        when(collectionManagerClient.saveUserCollection(eq("admin"), any())).thenAnswer(i -> i.getArgument(1));
        mvc.perform(post("/admin/config/shortcut/saveSingleShortcut").param("name", "请假").param("type", "PROCESS_DEF"))
                .andExpect(jsonPath("$.code").isString());
        UserCollectionDto one = new UserCollectionDto();
        one.setName("请假");
        // anyString leaves open which collection type the controller asks for. Only the signed-in
        // user name admin is pinned.
        when(collectionManagerClient.listUserCollectionByType(eq("admin"), anyString())).thenReturn(Collections.singletonList(one));
        mvc.perform(get("/admin/config/shortcut/list")).andExpect(jsonPath("$[0].name").value("请假"));
        mvc.perform(post("/admin/config/shortcut/delete").param("code", "c9")).andExpect(content().string("true"));
        // Delete must pass the signed-in user admin and the given code c9.
        verify(collectionManagerClient).deleteRelationByType(eq("admin"), eq("c9"), anyString());
    }

    @Test
    public void departmentTreeSaveAndUsers() throws Exception {
        mvc.perform(get("/admin/organ/department")).andExpect(view().name("views/organ/department"));
        OrganizationDto top = with(new OrganizationDto(), "o1", "局");
        top.setIsParent(true);
        // Root organizations come from the user service for admin, with the second argument left
        // open by any().
        when(userManagerClient.findUserGradingRootOrgs(eq("admin"), any())).thenReturn(Collections.singletonList(top));
        // o1 is marked as a parent, so its child o2 is expected nested under it in the response.
        when(organizationManagerClient.findChildren(eq("o1"), any())).thenReturn(Collections.singletonList(with(new OrganizationDto(), "o2", "处")));
        mvc.perform(get("/admin/organ/department/list")).andExpect(jsonPath("$[0].children[0].name").value("处"));

        when(organizationManagerClient.createOrg(any())).thenAnswer(i -> i.getArgument(0));
        // The form sends no id, so the save must create the organization. The never() check below
        // confirms that no update is made.
        mvc.perform(post("/admin/organ/department/save").param("name", "科")).andExpect(jsonPath("$.name").value("科"));
        verify(organizationManagerClient, never()).updateOrg(any());
        mvc.perform(get("/admin/organ/department/users/list")).andExpect(view().name("views/organ/department-users-list"));
    }

    @Test
    public void userTreeHangsOnlyTheUsersOfEachOrganization() throws Exception {
        mvc.perform(get("/admin/organ/user")).andExpect(view().name("views/organ/user"));
        OrganizationDto org = with(new OrganizationDto(), "o7", "局");
        // The enabled argument must be null here, because the request sends none.
        when(userManagerClient.findUserGradingRootOrgs(eq("admin"), isNull())).thenReturn(Collections.singletonList(org));
        UserDto member = new UserDto();
        member.setId("u1");
        member.setAlias("张三");
        member.setOrgRecordList(Collections.singletonList(org));
        UserDto other = new UserDto();
        other.setId("u2");
        other.setOrgRecordList(Collections.singletonList(with(new OrganizationDto(), "o8", "别处")));
        // The organization returns two users, but only u1's org records include o7. The tree keeps
        // one child, which shows that users are filtered by their own organizations.
        when(organizationManagerClient.listUsersByOrg("o7")).thenReturn(Arrays.asList(member, other));
        // The user node takes the alias as its name and o7 as its parent id, and the organization
        // node is marked as one that users can be added to.
        mvc.perform(get("/rest/admin/organ/user/list"))
                .andExpect(jsonPath("$[0].canAdd").value(true)).andExpect(jsonPath("$[0].children", hasSize(1)))
                .andExpect(jsonPath("$[0].children[0].name").value("张三")).andExpect(jsonPath("$[0].children[0].parentId").value("o7"));

        RoleDto role = new RoleDto();
        role.setId("r1");
        when(userManagerClient.findRoles("u1")).thenReturn(Collections.singletonList(role));
        mvc.perform(get("/admin/organ/user/roles").param("id", "u1")).andExpect(content().string(containsString("r1")));
        // The stub returns the same object that setUsername changes on the next line, so the
        // controller sees username zs.
        when(userManagerClient.getUserDetail("u1")).thenReturn(member);
        member.setUsername("zs");
        mvc.perform(post("/admin/organ/user/reset/pwd").param("id", "u1")).andExpect(content().string("true"));
        // The reset is verified by username zs, not by the id u1 that the request sent, together
        // with the password string the controller supplies.
        verify(userManagerClient).updateUserPassword("zs", "123456");
    }

    @Test
    public void userTreeWithoutIdIsTheSignedInUsersOwn() throws Exception {
        UserDto other = new UserDto();
        other.setUsername("other");
        when(userManagerClient.getUserDetailByUsername("other")).thenReturn(other);
        // Both stubs expect the integer 1, so the request parameter enabled=1 must reach the
        // client as that number.
        when(userManagerClient.findUserGradingRootOrgs("admin", 1)).thenReturn(Collections.singletonList(with(new OrganizationDto(), "o1", "局")));
        when(userManagerClient.findUserGradingRootOrgs("other", 1)).thenReturn(Collections.singletonList(with(new OrganizationDto(), "o9", "别局")));
        // Both the admin path and the rest path must build the tree for the current principal:
        // admin by default, and other when the request names that user.
        for (String path : new String[]{"/admin/organ/user/list", "/rest/admin/organ/user/list"}) {
            mvc.perform(get(path).param("enabled", "1")).andExpect(jsonPath("$[0].id").value("o1"));
            // with(user("other")) overrides the class-level mock user for this one request only.
            mvc.perform(get(path).param("enabled", "1").with(user("other"))).andExpect(jsonPath("$[0].id").value("o9"));
        }
    }

    @Test
    public void logicFormsAndProcessFormLink() throws Exception {
        FormViewDTO view = new FormViewDTO();
        view.setFormViewKey("k1");
        view.setFormViewName("收文单");
        // any() accepts whatever query object the controller builds from modelKey.
        when(formViewRestClient.formViewListDataAll(any())).thenReturn(Collections.singletonList(view));
        mvc.perform(get("/admin/workflow/logic-form/list").param("modelKey", "收")).andExpect(jsonPath("$[0].formViewKey").value("k1"));

        ProcessDefineConfigDto config = new ProcessDefineConfigDto();
        config.setFormKey("k1");
        // The process's config names form key k1, the key of the only form view. The relation tree
        // must therefore mark that form checked and show its name.
        when(processDefineConfigClient.getProcessDefineConfigByProcessDefKey("p1")).thenReturn(config);
        mvc.perform(get("/admin/workflow/form-rel").param("processDefKey", "p1")).andExpect(view().name("views/workflow/process-form-rel"));
        mvc.perform(get("/admin/workflow/form-rel/loadRelTree").param("processDefKey", "p1"))
                .andExpect(jsonPath("$[0].checked").value(true)).andExpect(jsonPath("$[0].name").value("收文单"));
    }

    @Test
    public void roleImportReadsTheSheetAndReportsTheOutcome() throws Exception {
        HSSFWorkbook book = new HSSFWorkbook();
        Sheet sheet = book.createSheet();
        // Row 0 is a header. In row 1, the second cell, clerk, is expected as the first imported
        // role's name.
        sheet.createRow(0).createCell(0).setCellValue("名称");
        Row row = sheet.createRow(1);
        row.createCell(0).setCellValue("科员");
        row.createCell(1).setCellValue("clerk");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        book.write(out);
        // When importRoles returns true, the reply has code 0. Later, a false result gives code 1.
        when(roleManagerClient.importRoles(any())).thenReturn(true);
        mvc.perform(multipart("/admin/import/infos").file(new MockMultipartFile("file", "roles.xls", null, out.toByteArray())).param("code", "role"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.code").value(0));
        // The captor uses a raw List because ArgumentCaptor.forClass cannot carry a generic
        // element type, which is why the element is cast to RoleDto.
        ArgumentCaptor<List> roles = ArgumentCaptor.forClass(List.class);
        verify(roleManagerClient).importRoles(roles.capture());
        assertEquals("clerk", ((RoleDto) roles.getValue().get(0)).getName());

        when(roleManagerClient.importRoles(any())).thenReturn(false);
        mvc.perform(multipart("/admin/import/infos").file(new MockMultipartFile("file", "roles.xls", null, out.toByteArray())).param("code", "role"))
                .andExpect(jsonPath("$.code").value(1));
        // Identical bytes under a .txt name are refused with the format message, so the file name
        // decides whether the import is attempted.
        mvc.perform(multipart("/admin/import/infos").file(new MockMultipartFile("file", "roles.txt", null, out.toByteArray())).param("code", "role"))
                .andExpect(jsonPath("$.msg").value("导入模板格式不正确！"));
    }

    @Test
    public void roleImportRefusesANewFormatFileAndARowMissingItsCode() throws Exception {
        // A file named .xlsx gets the same format message as the .txt file, even though its
        // content is a single byte.
        mvc.perform(multipart("/admin/import/infos").file(new MockMultipartFile("file", "roles.xlsx", null, new byte[]{1})).param("code", "role"))
                .andExpect(jsonPath("$.msg").value("导入模板格式不正确！"));
        HSSFWorkbook book = new HSSFWorkbook();
        Sheet sheet = book.createSheet();
        sheet.createRow(0).createCell(0).setCellValue("名称");
        // The data row has no second cell. The reply has code 1, and never() confirms that the
        // role service is not called.
        sheet.createRow(1).createCell(0).setCellValue("科员");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        book.write(out);
        mvc.perform(multipart("/admin/import/infos").file(new MockMultipartFile("file", "roles.xls", null, out.toByteArray())).param("code", "role"))
                .andExpect(jsonPath("$.code").value(1));
        verify(roleManagerClient, never()).importRoles(any());
    }
}
