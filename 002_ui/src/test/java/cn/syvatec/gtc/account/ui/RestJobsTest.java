/*
 * Calls each /rest endpoint through MockMvc with the client mocks from the test base stubbed for
 * exact arguments. A stub answers only when the handler passes exactly the expected values, and
 * the tests read the JSON or text reply. Paging parameters are checked as translated to zero-based
 * PageRequests, with page 0 of size 10 when none are given. Where the reply shows nothing useful,
 * verify confirms the client call. The xls helper builds one-row workbooks for the import
 * endpoint, whose success, validation and service-failure replies are all checked.
 */
package cn.syvatec.gtc.account.ui;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.BDDMockito.given;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.feign.common.exception.GtFeignException;
import cn.syvatec.gtc.sso.domain.dto.AuditLogDto;
import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.BaseResultDto;
import cn.syvatec.gtc.sso.domain.dto.ClientDto;
import cn.syvatec.gtc.sso.domain.dto.ConfigureDto;
import cn.syvatec.gtc.sso.domain.dto.ElementConfDto;
import cn.syvatec.gtc.sso.domain.dto.LoginModelDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.OperationDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RegionDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.ScopeDto;
import cn.syvatec.gtc.sso.domain.dto.UrlAccessConfigDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;

/**
 * The /rest handlers: each reaches the account service through its Feign client with the request's
 * values (paging from 1, the signed-in user) and answers what the service gives.
 */
public class RestJobsTest extends UiTestBase {

    /**
     * Content type of every request whose body the handler reads as JSON.
     */
    private static final MediaType JSON = MediaType.APPLICATION_JSON;

    @Test
    public void users() throws Exception {
        UserDto al = new UserDto();
        al.setUsername("al");
        // page=2 and limit=5 reach the client as PageRequest.of(1, 5); the stubbed total of 6 is
        // answered as count, next to code 0.
        given(users.listUsers("al", null, null, PageRequest.of(1, 5))).willReturn(new PageImpl<>(Collections.singletonList(al), PageRequest.of(1, 5), 6));
        mvc.perform(get("/rest/user/list").param("username", "al").param("page", "2").param("limit", "5"))
                .andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.count").value(6)).andExpect(jsonPath("$.data[0].username").value("al"));
        given(users.createNewUser(any())).willAnswer(i -> i.getArgument(0));
        // The body names no password, yet the echoed user carries 123456, so the add handler fills
        // in that default.
        mvc.perform(post("/rest/user/add").contentType(JSON).content("{\"username\":\"bo\"}")).andExpect(jsonPath("$.password").value("123456"));
        given(users.getUserDetailByUsername("admin")).willReturn(al);
        // The detail endpoint looks up the signed-in user, admin, and takes no request parameter.
        mvc.perform(get("/rest/user/detail")).andExpect(jsonPath("$.username").value("al"));
        // With no paging parameters the handler sends page 0 of size 10, together with admin and
        // the orgId.
        given(users.listGradingOrgUsers(PageRequest.of(0, 10), "admin", "o1", null, null, null)).willReturn(new PageImpl<>(Collections.singletonList(al)));
        mvc.perform(get("/rest/user/grading-org-users").param("orgId", "o1")).andExpect(jsonPath("$.count").value(1));
        given(users.updateUserRoles("u1", Arrays.asList("r1", "r2"))).willReturn(true);
        // The role id list in the body is passed through unchanged, and the client's boolean is
        // written as plain text.
        mvc.perform(post("/rest/user/u1/roles/update").contentType(JSON).content("[\"r1\",\"r2\"]")).andExpect(content().string("true"));
        given(modules.findJuniorModules("m1")).willReturn(Collections.singletonList(new ModuleDto()));
        // The pid parameter selects the junior modules, and the answer is the bare list, not a
        // LayPage.
        mvc.perform(post("/rest/user/operation-modules").param("pid", "m1")).andExpect(jsonPath("$.length()").value(1));
    }

    @Test
    public void auditLogs() throws Exception {
        AuditLogDto log = new AuditLogDto();
        log.setPrincipal("al");
        // Filters and paging arrive as given, with page 2 shifted to index 1; in this stub
        // operation comes before account.
        given(logs.listAuditLogs(PageRequest.of(1, 5), "LOGIN", "al", 1L, 2L)).willReturn(new PageImpl<>(Collections.singletonList(log), PageRequest.of(1, 5), 6));
        mvc.perform(get("/rest/log/audit").param("account", "al").param("operation", "LOGIN").param("startTime", "1").param("endTime", "2").param("page", "2").param("limit", "5"))
                .andExpect(jsonPath("$.count").value(6)).andExpect(jsonPath("$.data[0].principal").value("al"));
    }

    @Test
    public void roles() throws Exception {
        RoleDto role = new RoleDto();
        role.setName("r");
        // enabled=1 is passed as the number 1, and the unset middle filter as null.
        given(roles.listRoleRecords(PageRequest.of(0, 10), "r", null, 1)).willReturn(new PageImpl<>(Collections.singletonList(role)));
        mvc.perform(get("/rest/role/list").param("name", "r").param("enabled", "1")).andExpect(jsonPath("$.data[0].name").value("r"));
        given(roles.createRole(any())).willAnswer(i -> i.getArgument(0));
        mvc.perform(post("/rest/role/add").contentType(JSON).content("{\"name\":\"n\"}")).andExpect(jsonPath("$.name").value("n"));
        // Grading roles use the default first page and the signed-in user.
        given(roles.listGradingRoles(PageRequest.of(0, 10), "admin", "o1", null, null, null)).willReturn(new PageImpl<>(Collections.singletonList(role)));
        mvc.perform(get("/rest/role/gradeRoles").param("orgId", "o1")).andExpect(jsonPath("$.count").value(1));
        // This endpoint's reply is not read; verify checks that admin, pid, null and clientId were
        // passed in that order.
        mvc.perform(post("/rest/role/loginUser/gradingModules").param("pid", "p").param("clientId", "c"));
        verify(roles).findLoginUserGradingModules("admin", "p", null, "c");
    }

    @Test
    public void clientsAndScopes() throws Exception {
        ClientDto client = new ClientDto();
        client.setClientId("c1");
        // listClients gets the default paging, the clientId filter and null for the unset filter.
        given(clients.listClients(PageRequest.of(0, 10), "c1", null)).willReturn(new PageImpl<>(Collections.singletonList(client)));
        mvc.perform(get("/rest/client/list").param("clientId", "c1")).andExpect(jsonPath("$.data[0].clientId").value("c1"));
        given(clients.updateClientScopes("c1", Collections.singletonList("s1"))).willReturn(true);
        mvc.perform(post("/rest/client/c1/scopes/update").contentType(JSON).content("[\"s1\"]")).andExpect(content().string("true"));
        given(scopes.createNewScope(any())).willAnswer(i -> i.getArgument(0));
        // Adding a scope uses PUT, unlike the other create endpoints here.
        mvc.perform(put("/rest/scope/add").contentType(JSON).content("{\"name\":\"all\"}")).andExpect(jsonPath("$.name").value("all"));
        // The all-scopes endpoint asks for one page of 10000 and answers with the content as a
        // bare list.
        given(scopes.listScopes(PageRequest.of(0, 10000), null, null)).willReturn(new PageImpl<>(Collections.singletonList(new ScopeDto())));
        mvc.perform(get("/rest/scope/all")).andExpect(jsonPath("$.length()").value(1));
    }

    @Test
    public void orgsAndRegions() throws Exception {
        given(orgs.createOrg(any())).willAnswer(i -> i.getArgument(0));
        // A form without an id creates the organization and echoes it back.
        mvc.perform(post("/rest/org/save").param("name", "部门").param("code", "d1")).andExpect(jsonPath("$.code").value("d1"));
        // The same form with an id goes to updateOrg, carrying that id.
        mvc.perform(post("/rest/org/save").param("id", "o1").param("name", "部门"));
        verify(orgs).updateOrg(argThat(o -> "o1".equals(o.getId())));
        // Each id in the JSON array is disabled by its own call.
        mvc.perform(post("/rest/org/disable").contentType(JSON).content("[\"o1\",\"o2\"]"));
        verify(orgs).disabled("o1");
        verify(orgs).disabled("o2");
        given(regions.findRootRegions()).willReturn(Collections.singletonList(new RegionDto()));
        // Region search answers the root regions as a bare list.
        mvc.perform(get("/rest/region/commonSearch")).andExpect(jsonPath("$.length()").value(1));
        // Region deletion takes a JSON id array and deletes each id.
        mvc.perform(post("/rest/region/delete").contentType(JSON).content("[\"g1\"]"));
        verify(regions).deleteRegion("g1");
    }

    @Test
    public void modulesAndOperations() throws Exception {
        given(modules.createModule(any())).willAnswer(i -> i.getArgument(0));
        // Saving a module that has only a code creates it and echoes it back.
        mvc.perform(post("/rest/module/save").param("code", "m1")).andExpect(jsonPath("$.code").value("m1"));
        given(modules.getRootModules("c1")).willReturn(Collections.singletonList(new ModuleDto()));
        mvc.perform(post("/rest/module/treeSearch").param("clientId", "c1")).andExpect(jsonPath("$.length()").value(1));
        // Module deletion uses DELETE with a JSON id array, giving one deleteModule call per id.
        mvc.perform(delete("/rest/module/delete").contentType(JSON).content("[\"m1\"]"));
        verify(modules).deleteModule("m1");
        given(operations.createOperation(any())).willAnswer(i -> i.getArgument(0));
        mvc.perform(post("/rest/operation/save").param("code", "view")).andExpect(jsonPath("$.code").value("view"));
        // Module type deletion deletes each id and answers true as text.
        mvc.perform(delete("/rest/moduleType").contentType(JSON).content("[\"t1\"]")).andExpect(content().string("true"));
        verify(moduleTypes).delete("t1");
    }

    @Test
    public void authoritiesMergeOperationCodes() throws Exception {
        given(authorities.createAuthority(any())).willAnswer(i -> i.getArgument(0));
        mvc.perform(post("/rest/authority").contentType(JSON).content("{\"roleId\":\"r1\",\"moduleId\":\"m1\"}"))
                .andExpect(jsonPath("$.moduleId").value("m1"));
        // The two authorities share operation b, so the answer lists a, b and c once each in the
        // order first seen. The strict JSON match checks that order too.
        given(authorities.findUrlAuthorities("admin", "/x", null)).willReturn(Arrays.asList(withOperations("a", "b"), withOperations("b", "c")));
        mvc.perform(get("/rest/authority/url/authorities").param("path", "/x")).andExpect(content().json("[\"a\",\"b\",\"c\"]", true));
    }

    @Test
    public void loginModelsAndConfiguration() throws Exception {
        given(loginModels.createConfigure(any())).willAnswer(i -> i.getArgument(0));
        // Like org save, login-model edit creates when the body has no id and updates when it has
        // one.
        mvc.perform(post("/rest/login-model/edit").contentType(JSON).content("{\"code\":\"m\"}")).andExpect(jsonPath("$.code").value("m"));
        mvc.perform(post("/rest/login-model/edit").contentType(JSON).content("{\"id\":\"l1\",\"code\":\"m\"}"));
        verify(loginModels).updateConfigure(argThat(m -> "l1".equals(m.getId())));
        // Resources of login model m1 are fetched for the UI's client id, with default paging, two
        // nulls and two flags of 1. The storage page's total of 11 becomes count.
        given(storage.listRootStorages(PageRequest.of(0, 10), "accountUIClientID", "m1", null, null, 1, 1))
                .willReturn(PageResult.from(new PageImpl<>(Collections.singletonList(new StorageDto()), PageRequest.of(0, 10), 11)));
        mvc.perform(get("/rest/login-model/page/resources").param("proId", "m1")).andExpect(jsonPath("$.count").value(11));
        ConfigureDto config = new ConfigureDto();
        config.setLoginModel("default");
        given(configs.getConfigure()).willReturn(config);
        // The configuration is answered exactly as the client returns it.
        mvc.perform(get("/rest/configure")).andExpect(jsonPath("$.loginModel").value("default"));
    }

    @Test
    public void elementsAndUrlRules() throws Exception {
        given(elements.list("m1", null, null)).willReturn(Arrays.asList(new ElementConfDto(), new ElementConfDto()));
        // The element list is unpaged, and its count is the list size, 2.
        mvc.perform(get("/rest/elements/list").param("moduleCode", "m1")).andExpect(jsonPath("$.count").value(2));
        // No stub is set for this check, and the expected answer is false.
        mvc.perform(get("/rest/elements/exist").param("moduleCode", "m1").param("code", "save")).andExpect(content().string("false"));
        UrlAccessConfigDto rule = new UrlAccessConfigDto();
        rule.setAccessType("hasRole");
        // For a hasRole rule, the access ids r1,r2 are split on the comma into selectAccessIds.
        // Every role is attached, and allScopes stays empty.
        rule.setAccessIds("r1,r2");
        // the edit form's URL, 方法 and 序号
        rule.setUrl("/r7/**");
        rule.setMethod("GET");
        rule.setSequenceNumber(3);
        given(urls.queryById("u1")).willReturn(rule);
        given(roles.getAllRoleList()).willReturn(Collections.singletonList(new RoleDto()));
        // The rule's URL, method and sequence number are answered unchanged.
        mvc.perform(get("/rest/urls/detail").param("id", "u1"))
                .andExpect(jsonPath("$.selectAccessIds[1]").value("r2")).andExpect(jsonPath("$.allRoles.length()").value(1))
                .andExpect(jsonPath("$.allScopes").isEmpty()).andExpect(jsonPath("$.url").value("/r7/**"))
                .andExpect(jsonPath("$.method").value("GET")).andExpect(jsonPath("$.sequenceNumber").value(3));
    }

    @Test
    public void importReadsTheSheet() throws Exception {
        given(users.importUsers(any())).willReturn(new BaseResultDto());
        // The role cell separates r1 and r2 with a full-width comma, yet two role records result,
        // so the import splits on that comma.
        mvc.perform(multipart("/rest/import/infos").file(xls("users.xls", "zs", "张三", "r1，r2")).param("code", "user"))
                .andExpect(jsonPath("$.code").value(0));
        // The header row is skipped, which leaves one user, and each imported user gets the
        // default password 123456.
        verify(users).importUsers(argThat((List<UserDto> l) -> l.size() == 1 && "123456".equals(l.get(0).getPassword())
                && l.get(0).getRoleRecordList().size() == 2 && "r2".equals(l.get(0).getRoleRecordList().get(1).getName())));
    }

    @Test
    public void importFailuresAreAnswered() throws Exception {
        // The bytes are a valid workbook; the .txt name alone makes the import answer code 1 with
        // the template-format message.
        mvc.perform(multipart("/rest/import/infos").file(xls("users.txt", "zs", "张三")).param("code", "user"))
                .andExpect(jsonPath("$.code").value(1)).andExpect(jsonPath("$.msg").value("导入模板格式不正确"));
        // A name cell holding only a space counts as empty.
        mvc.perform(multipart("/rest/import/infos").file(xls("users.xls", "zs", " ")).param("code", "user"))
                .andExpect(jsonPath("$.msg").value("姓名不能为空！"));
        // A row with a single cell has no name column at all, and it gets the same empty-name
        // message.
        mvc.perform(multipart("/rest/import/infos").file(xls("users.xls", "zs")).param("code", "user"))
                .andExpect(jsonPath("$.msg").value("姓名不能为空！"));
        // The organization client fails with a RuntimeException wrapping a GtFeignException built
        // with 409 and a message. The reply carries code 1 and the inner message, not the outer
        // one.
        given(orgs.createOrgs(any())).willThrow(new RuntimeException("call failed", new GtFeignException(409, "编码重复")));
        // The code parameter orgnization routes the sheet to createOrgs.
        mvc.perform(multipart("/rest/import/infos").file(xls("orgs.xls", "部门", "d1")).param("code", "orgnization"))
                .andExpect(jsonPath("$.code").value(1)).andExpect(jsonPath("$.msg").value("编码重复"));
    }

    /**
     * Builds an authority whose operations carry the given codes, in the order given.
     */
    private static AuthorityDto withOperations(String... codes) {
        AuthorityDto authority = new AuthorityDto();
        authority.setOperations(Arrays.stream(codes).map(code -> {
            OperationDto operation = new OperationDto();
            operation.setCode(code);
            return operation;
        }).collect(java.util.stream.Collectors.toList()));
        return authority;
    }

    /**
     * A workbook whose first sheet has a header row and one row of the given cells.
     */
    private static MockMultipartFile xls(String name, String... cells) throws Exception {
        // Both resources close after the bytes are taken, and toByteArray copies them, so the
        // returned file stays usable.
        try (HSSFWorkbook workbook = new HSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet();
            // Row 0 is a header, which the import skips; the data row is row 1.
            sheet.createRow(0).createCell(0).setCellValue("header");
            Row row = sheet.createRow(1);
            for (int i = 0; i < cells.length; i++) {
                // Only the given cells are created, so a shorter row leaves its trailing columns
                // missing rather than blank.
                row.createCell(i).setCellValue(cells[i]);
            }
            workbook.write(out);
            // The part is named file, which the import endpoint reads, and it carries the legacy
            // Excel content type.
            return new MockMultipartFile("file", name, "application/vnd.ms-excel", out.toByteArray());
        }
    }
}
