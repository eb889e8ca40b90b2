/*
 * Drives OAuth2 client and scope management, regions, user collections, the global configuration
 * and login page models against the running server as administrator. The first test links a new
 * scope to a new client and shows the client's secret issues a token only while the client is
 * enabled. The region test builds a three-level tree, adding the last level through import by
 * parent code. The third covers collections, the default configuration and login models. Records
 * use unique codes and are deleted at the end of each test.
 */
package cn.syvatec.gtc.sso;

import cn.syvatec.gtc.clients.ClientManagerClient;
import cn.syvatec.gtc.clients.CollectionManagerClient;
import cn.syvatec.gtc.clients.ConfigManagerClient;
import cn.syvatec.gtc.clients.LoginModelManagerClient;
import cn.syvatec.gtc.clients.RegionManagerClient;
import cn.syvatec.gtc.clients.ScopeManagerClient;
import cn.syvatec.gtc.sso.domain.dto.ClientDto;
import cn.syvatec.gtc.sso.domain.dto.LoginModelDto;
import cn.syvatec.gtc.sso.domain.dto.RegionDto;
import cn.syvatec.gtc.sso.domain.dto.ScopeDto;
import cn.syvatec.gtc.sso.domain.dto.UserCollectionDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.enums.CollectionTypeEnum;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * OAuth2 clients and scopes, regions, user collections, the configuration and login page models.
 */
public class ClientRegionJobsTest extends AccountAppTest {

    /**
     * Feign clients autowired from the base context; calls carry the shared token.
     */
    @Autowired
    private ClientManagerClient clientManagerClient;
    @Autowired
    private ScopeManagerClient scopeManagerClient;
    @Autowired
    private RegionManagerClient regionManagerClient;
    @Autowired
    private CollectionManagerClient collectionManagerClient;
    @Autowired
    private ConfigManagerClient configManagerClient;
    @Autowired
    private LoginModelManagerClient loginModelManagerClient;

    @Before
    public void asAdmin() {
        // Runs before each test so calls are made as admin.
        token = adminToken();
    }

    @Test
    public void clientsAndScopesIssueTokensOnlyWhileEnabled() {
        ScopeDto scope = new ScopeDto();
        scope.setName(unique("s"));
        scope.setAlias("资源域");
        scope = scopeManagerClient.createNewScope(scope);
        // The name filter on a fresh unique name must match exactly one scope on the first page of
        // five.
        assertEquals(1, scopeManagerClient.listScopes(PageRequest.of(0, 5), scope.getName(), null).getTotalElements());

        ClientDto client = new ClientDto();
        client.setClientId(unique("cl"));
        client.setClientSecret("secret-1");
        client.setName("应用");
        client = clientManagerClient.createClient(client);
        assertTrue(clientManagerClient.checkExist(client.getClientId()));
        // Sets the client's scopes to the list holding the new scope's id; listClientScopes then
        // returns it first.
        assertTrue(clientManagerClient.updateClientScopes(client.getClientId(), Collections.singletonList(scope.getId())));
        assertEquals(scope.getName(), clientManagerClient.listClientScopes(client.getClientId()).get(0).getName());
        // The detail call returns the secret as it was set, so it compares equal to "secret-1".
        assertEquals("secret-1", clientManagerClient.getClientDetail(client.getClientId()).getClientSecret());
        client.setDescription("说明");
        assertEquals("说明", clientManagerClient.updateClientDetail(client.getClientId(), client).getDescription());
        assertEquals(1, clientManagerClient.listClients(PageRequest.of(0, 5), client.getClientId(), null).getTotalElements());

        String clientId = client.getClientId();
        // The new client can issue a password-grant token for the administrator while it is
        // enabled.
        assertNotNull(oauthManagerClient.getAccessToken("password", clientId, "secret-1", "admin", "admin123", null, null, null).getAccess_token());
        assertTrue(clientManagerClient.disabled(clientId));
        try {
            // Expected to throw: the token endpoint refuses the disabled client and the Feign call
            // raises a RuntimeException.
            oauthManagerClient.getAccessToken("password", clientId, "secret-1", "admin", "admin123", null, null, null);
            // AssertionError is an Error, not a RuntimeException, so it passes the catch below and
            // fails the test.
            throw new AssertionError("a disabled client got a token");
        } catch (RuntimeException expected) {
            // 401 from the token endpoint
        }
        // Re-enabled before deletion; both calls are expected to return true.
        assertTrue(clientManagerClient.enabled(clientId));
        assertTrue(clientManagerClient.deleteClient(clientId));
        assertFalse(clientManagerClient.checkExist(clientId));
        // The scope is removed after the client that referenced it.
        assertTrue(scopeManagerClient.deleteScope(scope.getId()));
    }

    @Test
    public void regionsTreeImportAndProvinceCityCounty() {
        RegionDto province = new RegionDto();
        province.setCode(unique("p"));
        province.setName("省");
        province = regionManagerClient.createRegion(province);
        RegionDto city = new RegionDto();
        city.setCode(unique("ci"));
        city.setName("市");
        // The city is linked to the province by id.
        city.setParentId(province.getId());
        city = regionManagerClient.createRegion(city);
        RegionDto county = new RegionDto();
        county.setCode(unique("co"));
        county.setName("县");
        // The county names its parent by code, not id; importRegions links it to the city through
        // that code.
        county.setParentCode(city.getCode());
        assertTrue(regionManagerClient.importRegions(Collections.singletonList(county)));
        // Read back by code to get the id and level the server assigned.
        county = regionManagerClient.findRegionByCode(county.getCode());
        // Province, city and county give levels 1, 2 and 3, so the imported county is expected at
        // level 3.
        assertEquals(Integer.valueOf(3), county.getLevel());
        // From the county's id, getProCityCounty is expected to return the province at the top.
        assertEquals(province.getCode(), regionManagerClient.getProCityCounty(county.getId()).getProvince().getCode());
        assertEquals(city.getId(), regionManagerClient.findJuniorRegions(province.getId()).get(0).getId());
        assertTrue(regionManagerClient.findRootRegions().stream().anyMatch(r -> r.getCode() != null));
        assertFalse(regionManagerClient.validOnlyCode(null, city.getCode()));
        city.setName("地级市");
        assertEquals("地级市", regionManagerClient.updateRegion(city).getName());
        assertEquals("地级市", regionManagerClient.findRegionById(city.getId()).getName());
        // Disabling the city, the province's only child, leaves its enabled-children list empty.
        assertTrue(regionManagerClient.disableRegion(city.getId()));
        assertTrue(regionManagerClient.findJuniorRegionsEnabled(province.getId()).isEmpty());
        assertTrue(regionManagerClient.enableRegion(city.getId()));
        String provinceId = province.getId();
        assertTrue(regionManagerClient.findRootRegionsEnabled().stream().anyMatch(r -> r.getId().equals(provinceId)));
        // Deleting the province also removes the county two levels down, as the next line checks.
        assertTrue(regionManagerClient.deleteRegion(province.getId()));
        assertNull(regionManagerClient.findRegionById(county.getId()));
    }

    @Test
    public void collectionsConfigureAndLoginModels() {
        UserDto user = newUser("pw-col-1");
        // Set again so the collection calls run as admin on the user's behalf.
        token = adminToken();
        UserCollectionDto collection = new UserCollectionDto();
        collection.setCode(unique("proc"));
        collection.setName("流程");
        collection.setType(CollectionTypeEnum.PROCESS_DEF.getValue());
        // Saves a process-definition collection for that user.
        collectionManagerClient.saveUserCollection(user.getUsername(), collection);
        assertEquals(collection.getCode(), collectionManagerClient.listUserCollectionByType(user.getUsername(), CollectionTypeEnum.PROCESS_DEF.getValue()).get(0).getCode());
        // a collection saved with a blank code takes no other collection's place
        UserCollectionDto blank = new UserCollectionDto();
        blank.setCode("");
        blank.setName("空");
        blank.setType(CollectionTypeEnum.PROCESS_DEF.getValue());
        collectionManagerClient.saveUserCollection(user.getUsername(), blank);
        // The blank-code entry is added beside the first rather than replacing it, giving two.
        assertEquals(2, collectionManagerClient.listUserCollectionByType(user.getUsername(), CollectionTypeEnum.PROCESS_DEF.getValue()).size());
        // Removing the first collection's relation by code and type leaves the blank entry alone.
        assertTrue(collectionManagerClient.deleteRelationByType(user.getUsername(), collection.getCode(), CollectionTypeEnum.PROCESS_DEF.getValue()));
        assertEquals(1, collectionManagerClient.listUserCollectionByType(user.getUsername(), CollectionTypeEnum.PROCESS_DEF.getValue()).size());
        assertTrue(collectionManagerClient.deleteCollection(collection.getCode()));

        // The global configuration has the code "default".
        assertEquals("default", configManagerClient.getConfigure().getCode());
        // Saving the configuration as read back returns its loginSuccessUrl unchanged, expected to
        // be "/home".
        assertEquals("/home", configManagerClient.saveConfigure(configManagerClient.getConfigure()).getLoginSuccessUrl());

        LoginModelDto model = new LoginModelDto();
        model.setCode(unique("lm"));
        model.setName("登录页");
        model.setValue("<html></html>");
        model = loginModelManagerClient.createConfigure(model);
        assertTrue(loginModelManagerClient.checkCodeExist(model.getCode()));
        assertEquals("<html></html>", loginModelManagerClient.findLoginModel(model.getId()).getValue());
        assertEquals(model.getId(), loginModelManagerClient.findLoginModelByCode(model.getCode()).getId());
        model.setName("新登录页");
        assertEquals("新登录页", loginModelManagerClient.updateConfigure(model).getName());
        // The code filter on a fresh unique code matches exactly one login model on the first
        // page.
        assertEquals(1, loginModelManagerClient.listLoginModels(PageRequest.of(0, 5), model.getCode(), null).getTotalElements());
        assertTrue(loginModelManagerClient.deleteLoginModel(model.getId()));
        // After deletion the code no longer exists.
        assertFalse(loginModelManagerClient.checkCodeExist(model.getCode()));
    }
}
