/*
 * Exercises the user operations of the user client against the running application, mostly as the
 * administrator, with fresh users, roles and organisations in each test. Some checks read the
 * stored user directly through UserManager rather than through the client. The inherited token
 * field decides who is calling: assigning a passwordToken result makes calls run as the new user.
 */
package cn.syvatec.gtc.sso;

import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.sso.domain.dto.BaseResultDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.manager.UserManager;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * UserController's jobs through UserManagerClient.
 */
public class UserJobsTest extends AccountAppTest {

    @Autowired
    private RoleManagerClient roleManagerClient;
    @Autowired
    private OrganizationManagerClient organizationManagerClient;
    @Autowired
    private UserManager userManager;

    /**
     * Both helpers give unique names or codes, so lookups by them find only the record made here.
     */
    private RoleDto newRole() {
        RoleDto role = new RoleDto();
        role.setName(unique("r"));
        role.setAlias("测试角色");
        return roleManagerClient.createRole(role);
    }

    private OrganizationDto newOrg() {
        OrganizationDto org = new OrganizationDto();
        org.setName("测试组织");
        org.setCode(unique("o"));
        return organizationManagerClient.createOrg(org);
    }

    @Test
    public void createdUserReadsBackTakesRoleAndOrganisationAndSignsIn() {
        // The new user is found by id, by username through two different lookups, and by the
        // existence check.
        UserDto created = newUser("pw-111111");
        assertNotNull(created.getId());
        assertEquals(created.getUsername(), userManagerClient.getUserDetail(created.getId()).getUsername());
        assertEquals(created.getId(), userManagerClient.getUserDetailByUsername(created.getUsername()).getId());
        assertEquals(created.getId(), userManagerClient.getUserByUsername(created.getUsername()).getId());
        assertTrue(userManagerClient.checkUserExist(created.getUsername()));

        RoleDto role = newRole();
        OrganizationDto org = newOrg();
        // Assigns exactly one role and one organisation, so the first entry of each list read back
        // must be that one.
        assertTrue(userManagerClient.updateUserRoles(created.getId(), Collections.singletonList(role.getId())));
        assertTrue(userManagerClient.updateUserOrgs(created.getId(), Collections.singletonList(org.getId())));
        assertEquals(role.getId(), userManagerClient.findRoles(created.getId()).get(0).getId());
        assertEquals(role.getId(), userManagerClient.findAllRoles(created.getId()).get(0).getId());
        assertEquals(org.getId(), userManagerClient.findOrgs(created.getId()).get(0).getId());
        // the details cached by the lookup above take the new role
        assertEquals(role.getName(), userManagerClient.getUserByUsername(created.getUsername()).getRoleRecordList().get(0).getName());
        // Reading by a list of usernames returns the role and organisation records along with the
        // user.
        UserDto read = userManagerClient.listUserByUserNames(Collections.singletonList(created.getUsername())).get(0);
        assertEquals(role.getName(), read.getRoleRecordList().get(0).getName());
        assertEquals(org.getCode(), read.getOrgRecordList().get(0).getCode());

        // Switches to the new user's own token, so getCurrentUser answers for that user, role
        // included.
        token = passwordToken(created.getUsername(), "pw-111111");
        UserDto current = userManagerClient.getCurrentUser();
        assertEquals(created.getUsername(), current.getUsername());
        assertEquals(role.getName(), current.getRoleRecordList().get(0).getName());
    }

    @Test
    public void updatingWithANewPasswordMarksItModified() {
        UserDto created = newUser("pw-666666");
        // The modify-password flag is unset for a new user and becomes 1 once an update carries a
        // new password.
        assertNull(userManager.findUserById(created.getId()).getModifyPwd());
        created.setPassword("pw-777777");
        userManagerClient.updateUser(created.getId(), created);
        assertEquals(Integer.valueOf(1), userManager.findUserById(created.getId()).getModifyPwd());
    }

    @Test
    public void listsPageAndFilterUsers() {
        UserDto created = newUser("pw-222222");
        // The username filter with status 1 matches only the new user, and the page size echoes
        // the requested 5.
        Page<UserDto> page = userManagerClient.listUsers(created.getUsername(), null, 1, PageRequest.of(0, 5));
        assertEquals(1, page.getTotalElements());
        assertEquals(created.getUsername(), page.getContent().get(0).getUsername());
        assertEquals(5, page.getSize());
        assertEquals(1, userManagerClient.allUsers(created.getUsername(), null, null).size());
        assertEquals(1, userManagerClient.listGradeUsers(PageRequest.of(0, 5), "admin", created.getUsername(), null, null).getTotalElements());
        assertEquals(1, userManagerClient.listGradingOrgUsers(PageRequest.of(0, 5), "admin", null, created.getUsername(), null, null).getTotalElements());
        // The user never signed in, so the online listing has no entry.
        assertEquals(0, userManagerClient.listGradingOrgUserOnline(PageRequest.of(0, 5), "admin", null, created.getUsername(), null, null).getTotalElements());
        OrganizationDto org = newOrg();
        // A new root organisation shows up among both the admin's grading root organisations and
        // the admin's root organisations.
        List<OrganizationDto> roots = userManagerClient.findUserGradingRootOrgs("admin", 1);
        assertTrue(roots.stream().anyMatch(o -> o.getId().equals(org.getId())));
        assertTrue(userManagerClient.findUserRootOrgs("admin").stream().anyMatch(o -> o.getId().equals(org.getId())));
    }

    @Test
    public void changesPasswordStatusLockSignAndDeletes() {
        UserDto created = newUser("pw-333333");
        created.setAlias("改名");
        // The password is nulled, so this update sends only the alias change; later sign-ins use
        // the password set below.
        created.setPassword(null);
        assertEquals("改名", userManagerClient.updateUser(created.getId(), created).getAlias());
        assertTrue(userManagerClient.updateUserSign(created.getId(), "sign-1"));
        assertEquals("sign-1", userManagerClient.getUserDetail(created.getId()).getSignId());

        userManagerClient.updateUserPassword(created.getUsername(), "pw-444444");
        assertNotNull(passwordToken(created.getUsername(), "pw-444444"));

        // A locked user cannot get a password token; after unlocking, the same password works
        // again.
        assertTrue(userManagerClient.lockUser(created.getId()));
        try {
            passwordToken(created.getUsername(), "pw-444444");
            fail("a locked user signed in");
        } catch (RuntimeException expected) {
            // the token endpoint answers 400 invalid_grant
        }
        token = adminToken();
        assertTrue(userManagerClient.unlockUser(created.getId()));
        assertNotNull(passwordToken(created.getUsername(), "pw-444444"));

        token = adminToken();
        assertTrue(userManagerClient.disabledUser(created.getId()));
        // Disabling shows in the details as enabled 0.
        assertEquals(Integer.valueOf(0), userManagerClient.getUserDetail(created.getId()).getEnabled());
        assertTrue(userManagerClient.enabledUser(created.getId()));
        assertTrue(userManagerClient.initUserPassword(created.getId()));
        // An unknown module yields no authority, and a CA sign call with a null first argument
        // reports the FAILURE code.
        assertNull(userManagerClient.findUserModuleAuthority(created.getId(), "no-module"));
        BaseResultDto ca = userManagerClient.signCa(null, "cert", "sign");
        assertEquals(Integer.valueOf(BaseResultDto.BaseResultCode.FAILURE.intValue()), ca.getCode());

        // Imports a user by list and checks that it exists, then deletes the first user, whose
        // name no longer exists.
        UserDto imported = new UserDto();
        imported.setUsername(unique("i"));
        imported.setAlias("导入");
        imported.setPassword("pw-555555");
        assertEquals(Integer.valueOf(BaseResultDto.BaseResultCode.SECUCCESS.intValue()),
                userManagerClient.importUsers(Collections.singletonList(imported)).getCode());
        assertTrue(userManagerClient.checkUserExist(imported.getUsername()));

        assertTrue(userManagerClient.deleteUser(created.getId()));
        assertFalse(userManagerClient.checkUserExist(created.getUsername()));
    }
}
