/*
 * Renders the UI pages through MockMvc from the shared test base, checking view names, model
 * attributes and the endpoint paths that each page embeds. Tests whose pages need it call
 * moduleAuthority(true) first, and the last but one test shows which pages refuse when it is
 * withheld. Login-model previews are driven by stubbing the loginModels mock, which checks how a
 * stored template is evaluated.
 */
package cn.syvatec.gtc.account.ui;

import static org.hamcrest.Matchers.containsString;
import static org.mockito.BDDMockito.given;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import cn.syvatec.gtc.sso.domain.dto.LoginModelDto;

import javax.servlet.http.Cookie;

import org.junit.Test;

/**
 * The page controllers: each page renders its template with the model's data and the calls it makes.
 */
public class PagesTest extends UiTestBase {

    @Test
    public void indexPagesAndSignOut() throws Exception {
        // These pages are requested with the module authority granted.
        moduleAuthority(true);
        // The index page must link to the user list page.
        mvc.perform(get("/index")).andExpect(status().isOk()).andExpect(content().string(containsString("/auth/users")));
        // The border page must link to the client list page.
        mvc.perform(get("/border")).andExpect(content().string(containsString("/rec/clients")));
        mvc.perform(get("/accessDenied")).andExpect(view().name("/common/accessDeniedPage"));
        // The body is the configured authorization server address itself, with no view rendered.
        mvc.perform(get("/authUrl")).andExpect(content().string("http://127.0.0.1:8056"));
        // The signed-in user supplied by the test base is named admin.
        mvc.perform(get("/checkUser")).andExpect(jsonPath("$.name").value("admin"));
        // Sign-out redirects to the authorization server's logout, with a return address back to
        // the index that keeps menu=users.
        mvc.perform(get("/userLogout").param("menu", "users"))
                .andExpect(redirectedUrl("http://127.0.0.1:8056/logout?redirect_uri=http://localhost:80/index?menu=users"));
    }

    @Test
    public void accountPages() throws Exception {
        moduleAuthority(true);
        // The user list page points its table at the list endpoint through a data-src attribute.
        mvc.perform(get("/auth/users")).andExpect(status().isOk()).andExpect(content().string(containsString("data-src=\"/rest/user/list\"")));
        mvc.perform(get("/auth/roles")).andExpect(content().string(containsString("/rest/role/list")));
        // The edit page copies the JSESSIONID cookie value into the model as currentSessionId and
        // loads the detail of the user whose id is in the path.
        mvc.perform(get("/auth/user/u1/edit").cookie(new Cookie("JSESSIONID", "s1")))
                .andExpect(model().attribute("currentSessionId", "s1"))
                .andExpect(content().string(containsString("data-load=\"/rest/user/u1/detail\"")));
        // The create page posts its form to the add endpoint.
        mvc.perform(get("/auth/user/create")).andExpect(content().string(containsString("data-url=\"/rest/user/add\"")));
        mvc.perform(get("/auth/user/u1/authorize")).andExpect(content().string(containsString("/rest/user/u1/roles/update")));
        // The signature page builds a download link to the storage service from the signId
        // parameter.
        mvc.perform(get("/auth/user/sign").param("id", "u1").param("signId", "f1"))
                .andExpect(content().string(containsString("http://127.0.0.1:8099/rest/files/download/f1")));
        mvc.perform(get("/auth/role/r1/edit")).andExpect(content().string(containsString("/rest/role/r1/detail")));
        mvc.perform(get("/auth/role/create")).andExpect(content().string(containsString("/rest/role/add")));
        mvc.perform(get("/auth/role/r1/config")).andExpect(content().string(containsString("/rest/role/r1/updateInheritRoles")));
        // The role authorize page embeds the role id as a JSON object.
        mvc.perform(get("/auth/role/r1/authorize")).andExpect(content().string(containsString("{\"roleId\":\"r1\"}")));
        // The organization page saves through the org save endpoint.
        mvc.perform(get("/auth/orgs")).andExpect(content().string(containsString("/rest/org/save")));
        mvc.perform(get("/auth/selectTree")).andExpect(content().string(containsString("/rest/org/commonSearch")));
    }

    @Test
    public void auditPages() throws Exception {
        // The audit log page renders the log_manage view.
        mvc.perform(get("/audit/logs")).andExpect(view().name("/uac/log_manage")).andExpect(status().isOk());
        mvc.perform(get("/audit/online")).andExpect(content().string(containsString("/rest/user/grading-org-user-online")));
    }

    @Test
    public void resourcePages() throws Exception {
        // The client list page embeds the UI's own client name.
        mvc.perform(get("/rec/clients")).andExpect(content().string(containsString("ui-client")));
        mvc.perform(get("/rec/client/c1/edit")).andExpect(content().string(containsString("/rest/client/c1/detail")));
        // Without a client id in the path, the create page leaves currentClientId out of the
        // model.
        mvc.perform(get("/rec/client/create")).andExpect(model().attributeDoesNotExist("currentClientId"));
        mvc.perform(get("/rec/client/urls").param("clientId", "c1")).andExpect(content().string(containsString("/rest/urls/list")));
        // The options page picks its view from accessType. With hasScope it renders the scope
        // picker, which loads every scope.
        mvc.perform(get("/rec/client/urls/options").param("clientId", "c1").param("accessType", "hasScope").param("status", "create"))
                .andExpect(view().name("/uac/access_scope_url")).andExpect(content().string(containsString("/rest/scope/all")));
        // With hasUser and status update it renders the unlimited-URL view, which loads the rule
        // named by optId.
        mvc.perform(get("/rec/client/urls/options").param("clientId", "c1").param("accessType", "hasUser")
                .param("optId", "u1").param("status", "update"))
                .andExpect(view().name("/uac/access_unlimited_url")).andExpect(content().string(containsString("/rest/urls/detail?id=u1")));
        // These five resource pages are only checked to render.
        for (String page : new String[]{"scopes", "regions", "operations", "moduleTypes", "modules"}) {
            mvc.perform(get("/rec/" + page)).andExpect(status().isOk());
        }
        // The elements page carries the moduleCode query into its content.
        mvc.perform(get("/rec/elements").param("moduleCode", "m1")).andExpect(content().string(containsString("moduleCode=m1")));
        // The element detail page loads the element named by id.
        mvc.perform(get("/rec/elements/detail").param("moduleCode", "m1").param("id", "e1"))
                .andExpect(content().string(containsString("/rest/elements?id=e1")));
    }

    @Test
    public void systemPages() throws Exception {
        moduleAuthority(true);
        mvc.perform(get("/system/login-models")).andExpect(content().string(containsString("/rest/login-model/list")));
        // The login-model edit page loads the model named in the path.
        mvc.perform(get("/system/login-model/l1/edit")).andExpect(content().string(containsString("/rest/login-model/l1")));
        mvc.perform(get("/system/login-model/create")).andExpect(content().string(containsString("/rest/login-model/edit")));
        mvc.perform(get("/system/config")).andExpect(content().string(containsString("data-load=\"/rest/configure\"")));
        // The page-resources view embeds the UI's client id, the same one the resource listing
        // sends to storage.
        mvc.perform(get("/system/page-resources").param("modelCode", "m1"))
                .andExpect(content().string(containsString("accountUIClientID")));
        LoginModelDto model = new LoginModelDto();
        // The stored login model is a template, and the preview evaluates its expression, so 1 + 1
        // renders as 2.
        model.setValue("<p>${1 + 1} @</p>");
        given(loginModels.findLoginModel("l1")).willReturn(model);
        mvc.perform(get("/system/page-view").param("id", "l1")).andExpect(content().string("<p>2 ©</p>\n"));
    }

    @Test
    public void modulePagesNeedTheModuleAuthority() throws Exception {
        // With the module authority withheld, the user and login-model pages answer 403 while the
        // organization page still renders.
        moduleAuthority(false);
        mvc.perform(get("/auth/users")).andExpect(status().isForbidden());
        mvc.perform(get("/system/login-models")).andExpect(status().isForbidden());
        mvc.perform(get("/auth/orgs")).andExpect(status().isOk());
    }

    @Test
    public void loginModelPreviewRunsNoClasses() throws Exception {
        LoginModelDto model = new LoginModelDto();
        // This login model tries to build a class instance through the template's ?new built-in
        // and call it. The preview is expected to set the loginModel attribute to an empty string
        // and not run it.
        model.setValue("<#assign x = \"freemarker.template.utility.Execute\"?new()>${x(\"id\")}");
        given(loginModels.findLoginModel("l2")).willReturn(model);
        mvc.perform(get("/system/page-view").param("id", "l2")).andExpect(model().attribute("loginModel", ""));
    }
}
