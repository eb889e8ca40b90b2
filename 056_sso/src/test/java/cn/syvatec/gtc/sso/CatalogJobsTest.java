/*
 * Drives the catalogue endpoints end to end as administrator: module types, the module tree,
 * operations, module authorities, page elements, URL access configs, data resources and data
 * authorities. Each test creates its own records with unique codes, checks reads, updates and
 * queries against them, then deletes them and checks they are gone, so neither test depends on the
 * other's data. The @Before method sets the shared token to an admin token, and the tests set it
 * to admin again after creating users.
 */
package cn.syvatec.gtc.sso;

import cn.syvatec.gtc.clients.AuthorityManagerClient;
import cn.syvatec.gtc.clients.DataAuthorityClient;
import cn.syvatec.gtc.clients.DataResourceClient;
import cn.syvatec.gtc.clients.ElementClient;
import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.ModuleTypeManagerClient;
import cn.syvatec.gtc.clients.OperationManagerClient;
import cn.syvatec.gtc.clients.UrlAccessCfgClient;
import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.DataAuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.DataResourceDto;
import cn.syvatec.gtc.sso.domain.dto.ElementConfDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleTypeDto;
import cn.syvatec.gtc.sso.domain.dto.OperationDto;
import cn.syvatec.gtc.sso.domain.dto.UrlAccessConfigDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.enums.UrlAccessEnum;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.util.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Modules, their types and operations, module, element, URL and data authorities.
 */
public class CatalogJobsTest extends AccountAppTest {

    /**
     * Feign clients autowired from the base context; each sends the shared token through the
     * interceptor.
     */
    @Autowired
    private ModuleManagerClient moduleManagerClient;
    @Autowired
    private ModuleTypeManagerClient moduleTypeManagerClient;
    @Autowired
    private OperationManagerClient operationManagerClient;
    @Autowired
    private AuthorityManagerClient authorityManagerClient;
    @Autowired
    private ElementClient elementClient;
    @Autowired
    private UrlAccessCfgClient urlAccessCfgClient;
    @Autowired
    private DataResourceClient dataResourceClient;
    @Autowired
    private DataAuthorityClient dataAuthorityClient;

    @Before
    public void asAdmin() {
        // Runs before each test so calls go out as admin whatever token an earlier test left
        // behind.
        token = adminToken();
    }

    /**
     * Type code given to modules made by module(); the first test replaces it with its own type's
     * code. JUnit 4 builds a new instance for each test method, so the other test still sees
     * "menu".
     */
    private String type = "menu";

    /**
     * Creates a module with a fresh code for the given client and returns the server's copy with
     * its id; a null parentId makes it a root module.
     */
    private ModuleDto module(String parentId, String clientId) {
        ModuleDto module = new ModuleDto();
        module.setName("模块");
        module.setCode(unique("m"));
        module.setClientId(clientId);
        module.setType(type);
        module.setParentId(parentId);
        return moduleManagerClient.createModule(module);
    }

    @Test
    public void modulesTypesOperationsAndModuleAuthorities() {
        ModuleTypeDto moduleType = new ModuleTypeDto();
        moduleType.setCode(unique("t"));
        moduleType.setName("菜单");
        // Reassigned to the server's copy so later calls have its id.
        moduleType = moduleTypeManagerClient.create(moduleType);
        assertEquals(moduleType.getCode(), moduleTypeManagerClient.findById(moduleType.getId()).getCode());
        moduleType.setName("页面");
        assertEquals("页面", moduleTypeManagerClient.update(moduleType).getName());
        assertFalse(moduleTypeManagerClient.validOnlyCode(null, moduleType.getCode()));
        String typeCode = moduleType.getCode();
        assertTrue(moduleTypeManagerClient.findAll().stream().anyMatch(t -> typeCode.equals(t.getCode())));
        // From here on module() creates modules of the new type, so the type is in use when the
        // modules are deleted before it at the end.
        type = typeCode;

        String clientId = unique("c");
        ModuleDto root = module(null, clientId);
        ModuleDto child = module(root.getId(), clientId);
        // get(0) is safe because the client id is fresh, so root is this client's only root
        // module.
        assertEquals(root.getId(), moduleManagerClient.getRootModules(clientId).get(0).getId());
        // child is root's only junior module.
        assertEquals(child.getId(), moduleManagerClient.findJuniorModules(root.getId()).get(0).getId());
        assertEquals(root.getId(), moduleManagerClient.getModuleById(child.getId()).getParentId());
        assertFalse(moduleManagerClient.validOnlyCode(null, child.getCode()));
        child.setName("改名");
        assertEquals("改名", moduleManagerClient.updateModule(child).getName());
        // The match is on module ids, so the list from findModuleTypes is expected to contain the
        // renamed child.
        assertTrue(moduleManagerClient.findModuleTypes().stream().anyMatch(m -> m.getId().equals(child.getId())));

        OperationDto view = new OperationDto();
        view.setCode(unique("view"));
        view.setName("查看");
        view = operationManagerClient.createOperation(view);
        view.setName("浏览");
        assertEquals("浏览", operationManagerClient.updateOperation(view).getName());
        assertEquals(view.getCode(), operationManagerClient.findById(view.getId()).getCode());
        assertTrue(operationManagerClient.validOnlyCode(view.getId(), view.getCode()));
        assertTrue(operationManagerClient.findAll().stream().anyMatch(o -> o.getCode() != null));

        UserDto user = newUser("pw-cat-1");
        token = adminToken();
        AuthorityDto authority = new AuthorityDto();
        authority.setUserId(user.getId());
        authority.setModuleId(child.getId());
        // The authority ties the user to the child module; operations are attached next by id.
        authority = authorityManagerClient.createAuthority(authority);
        assertTrue(authorityManagerClient.addOperation(authority.getId(), Collections.singletonList(view.getId())));
        assertEquals(view.getCode(), authorityManagerClient.findById(authority.getId()).getOperations().get(0).getCode());
        AuthorityDto query = new AuthorityDto();
        query.setUserId(user.getId());
        // The user is new, so the single authority just created is the only one found.
        assertEquals(1, authorityManagerClient.findAuthorities(query).size());
        assertEquals(view.getCode(), authorityManagerClient.findModuleAuthorities(user.getUsername(), child.getCode()).get(0).getOperations().get(0).getCode());
        // With one grant in place, the user's modules for the fresh client begin with child.
        assertEquals(child.getId(), moduleManagerClient.listOptModules(user.getUsername(), clientId).get(0).getId());
        // The result is not checked; the call only has to complete for a URL with no
        // configuration.
        authorityManagerClient.findUrlAuthorities(user.getUsername(), "/none", "GET");
        // Authority string built as moduleCode:operationCode, e.g. "m1a2b3c4d:view5e6f7a8b", and
        // read back unchanged after the update.
        authority.setAuthority(child.getCode() + ":" + view.getCode());
        assertEquals(child.getCode() + ":" + view.getCode(), authorityManagerClient.updateAuthority(authority).getAuthority());
        assertTrue(authorityManagerClient.removeOperationRef(authority.getId(), Collections.singletonList(view.getId())));
        assertTrue(authorityManagerClient.deleteAuthority(authority.getId()));
        // A deleted authority is looked up as null rather than raising an error.
        assertNull(authorityManagerClient.findById(authority.getId()));
        assertTrue(operationManagerClient.deleteOperation(view.getId()));

        // Deleting the root also removes its child, which the next assertion confirms.
        assertTrue(moduleManagerClient.deleteModule(root.getId()));
        assertNull(moduleManagerClient.getModuleById(child.getId()));
        // The type goes last, after the modules that used it.
        assertTrue(moduleTypeManagerClient.delete(moduleType.getId()));
    }

    @Test
    public void elementsUrlAccessAndDataAuthorities() {
        String clientId = unique("c");
        // This test's instance still has type "menu", so the module uses that code.
        ModuleDto module = module(null, clientId);
        ElementConfDto element = new ElementConfDto();
        element.setModuleCode(module.getCode());
        element.setCode("btnSave");
        element.setDescription("保存按钮");
        element.setHiddenRoles(Collections.singleton("guest"));
        element = elementClient.save(element);
        // The hidden-role set round-trips as the one-element set {"guest"}.
        assertEquals(Collections.singleton("guest"), elementClient.findById(element.getId()).getHiddenRoles());
        assertEquals(element.getId(), elementClient.findByModuleCode(module.getCode(), "btnSave").getId());
        assertEquals(1, elementClient.list(module.getCode(), null, null).size());
        elementClient.delete(element.getId());
        // Deleting the module's only element leaves its element list empty.
        assertTrue(elementClient.list(module.getCode(), null, null).isEmpty());

        UrlAccessConfigDto config = new UrlAccessConfigDto();
        config.setClientId(clientId);
        config.setUrl("/admin/**");
        // A HAS_MODULE entry whose accessIds holds a module code; the service fills accessNames
        // with that module's name, as the next line asserts.
        config.setAccessType(UrlAccessEnum.AccessType.HAS_MODULE.getValue());
        config.setAccessIds(module.getCode());
        config = urlAccessCfgClient.save(config);
        assertEquals(module.getName(), urlAccessCfgClient.queryById(config.getId()).getAccessNames());
        assertEquals(1, urlAccessCfgClient.listByClient(clientId, null).size());
        // A single id goes through the comma-separated delete endpoint as a one-element set.
        urlAccessCfgClient.delete(config.getId());
        assertTrue(urlAccessCfgClient.listByClient(clientId, null).isEmpty());

        String moduleCode = unique("dm");
        // The data resource is keyed by a fresh module code and the name "layer1"; the fourth
        // argument is left null.
        DataResourceDto resource = dataResourceClient.saveDataResource(moduleCode, "图层", "layer1", null);
        assertEquals(resource.getId(), dataResourceClient.getDataResource(moduleCode, "layer1").getId());
        UserDto user = newUser("pw-cat-2");
        token = adminToken();
        DataAuthorityDto grant = new DataAuthorityDto();
        grant.setDataResourceDto(resource);
        grant.setUserId(user.getId());
        // Rights are one comma-separated string; userDataAuthority is then expected to contain
        // "write".
        grant.setAuthority("read,write");
        grant = dataAuthorityClient.saveDataAuthority(grant);
        assertEquals("read,write", dataAuthorityClient.findConfigUserAuthority(user.getUsername(), moduleCode, "layer1").getAuthority());
        assertTrue(dataAuthorityClient.userDataAuthority(user.getUsername(), moduleCode, "layer1").contains("write"));
        // First page of ten; the new user holds exactly one data grant.
        assertEquals(1, dataAuthorityClient.findUserPage(PageRequest.of(0, 10), user.getUsername(), null).getTotalElements());
        assertTrue(dataAuthorityClient.deleteAuthority(grant.getId()));
        // After the grant is deleted the user's rights are null or empty.
        assertTrue(StringUtils.isEmpty(dataAuthorityClient.userDataAuthority(user.getUsername(), moduleCode, "layer1")));
        assertTrue(dataResourceClient.deleteDataResource(resource.getId()));
        // Once deleted, the resource is looked up as null.
        assertNull(dataResourceClient.getDataResource(moduleCode, "layer1"));
    }
}
