/*
 * Drives the role and organisation client interfaces end to end as the administrator. Each test
 * builds fresh roles, organisations and users, calls one operation after another, and reads the
 * outcome back through a different call. The inherited token field is shared state: it is set to
 * the administrator's token before every test and again after each newUser call, so the client
 * calls that follow run as the administrator. Unique names and codes keep each run's records
 * apart, so counts filtered by name come out as exactly one.
 */
package cn.syvatec.gtc.sso;

import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.sso.domain.dto.GradingConfigDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The role and organisation handlers through RoleManagerClient and OrganizationManagerClient.
 */
public class RoleOrgJobsTest extends AccountAppTest {

    @Autowired
    private RoleManagerClient roleManagerClient;
    @Autowired
    private OrganizationManagerClient organizationManagerClient;

    /**
     * Runs before each test, so both helpers and every client call start with the administrator's
     * token.
     */
    @Before
    public void asAdmin() {
        token = adminToken();
    }

    /**
     * Creates a role with a unique name and a fixed alias and returns the server's copy, whose id
     * the tests use. The unique name lets checkRoleExist and the name filters match this role
     * alone.
     */
    private RoleDto role() {
        RoleDto role = new RoleDto();
        role.setName(unique("r"));
        role.setAlias("角色");
        return roleManagerClient.createRole(role);
    }

    /**
     * Creates an organisation with a unique code under parentId, or as a root when parentId is
     * null. The unique code matters because validOnlyCode rejects reuse of a code by another id.
     */
    private OrganizationDto org(String parentId) {
        OrganizationDto org = new OrganizationDto();
        org.setName("组织");
        org.setCode(unique("o"));
        org.setParentId(parentId);
        return organizationManagerClient.createOrg(org);
    }

    @Test
    public void rolesCrudInheritExcludeUsersAndGrading() {
        RoleDto parent = role();
        RoleDto child = role();
        assertEquals(parent.getName(), roleManagerClient.getRoleDetail(parent.getId()).getName());
        assertTrue(roleManagerClient.checkRoleExist(parent.getName()));
        assertEquals(parent.getId(), roleManagerClient.queryRoleByRoleName(parent.getName()).getId());
        assertEquals(2, roleManagerClient.queryRolesByIds(Arrays.asList(parent.getId(), child.getId())).size());
        child.setAlias("改名");
        child.setDescription("说明");
        assertEquals("改名", roleManagerClient.updateRoleDetail(child.getId(), child).getAlias());
        assertEquals("说明", roleManagerClient.getRoleDetail(child.getId()).getDescription());
        // Disabling removes the child from the enabled list; after enabling, the all-roles list
        // shows it again.
        assertTrue(roleManagerClient.disabledRole(child.getId()));
        assertFalse(roleManagerClient.getEnabledRoleList().stream().anyMatch(r -> r.getId().equals(child.getId())));
        assertTrue(roleManagerClient.enabledRole(child.getId()));
        assertTrue(roleManagerClient.getAllRoleList().stream().anyMatch(r -> r.getId().equals(child.getId())));
        // The unique name makes the name filter match exactly one role, both in the plain listing
        // and in the admin's grading listing.
        assertEquals(1, roleManagerClient.listRoleRecords(PageRequest.of(0, 5), child.getName(), null, null).getTotalElements());
        assertEquals(1, roleManagerClient.listGradingRoles(PageRequest.of(0, 5), "admin", null, child.getName(), null, null).getTotalElements());

        // The child inherits the parent and excludes a third role. listAllExcludeRoles is only
        // called; its result is not checked.
        assertTrue(roleManagerClient.updateInheritRoles(child.getId(), Collections.singletonList(parent.getId())));
        assertEquals(parent.getId(), roleManagerClient.listInheritRoles(child.getId()).get(0).getId());
        RoleDto other = role();
        assertTrue(roleManagerClient.updateExcludeRoles(child.getId(), Collections.singletonList(other.getId())));
        assertEquals(other.getId(), roleManagerClient.listExcludeRoles(child.getId()).get(0).getId());
        roleManagerClient.listAllExcludeRoles(child.getId());

        UserDto user = newUser("pw-role-1");
        // The admin token is taken again after newUser, so assigning the role runs as the
        // administrator.
        token = adminToken();
        userManagerClient.updateUserRoles(user.getId(), Collections.singletonList(child.getId()));
        // With the child role assigned, the user appears in the paged list, the enabled list and
        // the grouped user list of that role.
        assertEquals(1, roleManagerClient.listAllUsersByRoleId(PageRequest.of(0, 5), child.getId()).getTotalElements());
        assertEquals(user.getId(), roleManagerClient.listEnableUsersByRoleId(child.getId()).get(0).getId());
        assertEquals(user.getId(), roleManagerClient.listRoleUsers(Collections.singletonList(child.getId())).get(0).getUserDtos().get(0).getId());
        // the user has the child role and, by inheritance, the parent role
        assertEquals(2, userManagerClient.findAllRoles(user.getId()).size());
        // Removing the user from the child role leaves the user with no directly assigned role.
        assertTrue(roleManagerClient.delRoleUsers(child.getId(), user.getId()));
        assertTrue(userManagerClient.findRoles(user.getId()).isEmpty());

        // A root organisation becomes the parent role's grading scope. findGradingRoles and
        // findLoginUserGradingModules are only called; their results are not checked.
        OrganizationDto org = org(null);
        GradingConfigDto config = new GradingConfigDto();
        config.setGradingOrgIds(Collections.singletonList(org.getId()));
        assertTrue(roleManagerClient.saveGradingConfig(parent.getId(), config));
        assertEquals(org.getId(), roleManagerClient.findGradingOrgs(parent.getId(), null).get(0).getId());
        roleManagerClient.findGradingRoles(parent.getId());
        // the security administrator manages every role
        assertTrue(roleManagerClient.findGradingRolesByLoginUser("admin").stream().anyMatch(r -> r.getId().equals(parent.getId())));
        roleManagerClient.findLoginUserGradingModules("admin", null, parent.getId(), CLIENT_ID);

        // Imports one role by list, then deletes the excluded role, after which its name no longer
        // exists.
        RoleDto imported = new RoleDto();
        imported.setName(unique("ri"));
        imported.setAlias("导入");
        assertTrue(roleManagerClient.importRoles(Collections.singletonList(imported)));
        assertTrue(roleManagerClient.checkRoleExist(imported.getName()));
        assertTrue(roleManagerClient.deleteRole(other.getId()));
        assertFalse(roleManagerClient.checkRoleExist(other.getName()));
    }

    @Test
    public void supervisorsAreTheUsersOfTheParentOrganisations() {
        // Lead sits in the root organisation and staff in its child. The supervisor of staff is
        // therefore lead alone, and lead, whose organisation has no parent, has no supervisor.
        OrganizationDto root = org(null);
        OrganizationDto sub = org(root.getId());
        UserDto lead = newUser("pw-sup-1");
        UserDto staff = newUser("pw-sup-2");
        token = adminToken();
        organizationManagerClient.addOrgUsers(root.getId(), Collections.singletonList(lead.getId()));
        organizationManagerClient.addOrgUsers(sub.getId(), Collections.singletonList(staff.getId()));
        List<UserDto> supervisors = userManagerClient.getSupervisors(staff.getId());
        assertEquals(1, supervisors.size());
        assertEquals(lead.getId(), supervisors.get(0).getId());
        assertTrue(userManagerClient.getSupervisors(lead.getId()).isEmpty());
    }

    @Test
    public void organisationsTreeUsersRolesAndStatus() {
        OrganizationDto root = org(null);
        OrganizationDto sub = org(root.getId());
        // The child records the root as its parent. The root appears among the root organisations
        // and lists the child among its children.
        assertEquals(root.getId(), organizationManagerClient.findOrgById(sub.getId()).getParentId());
        assertEquals(sub.getId(), organizationManagerClient.findChildren(root.getId(), null).get(0).getId());
        assertTrue(organizationManagerClient.findRootOrgs().stream().anyMatch(o -> o.getId().equals(root.getId())));
        assertEquals(2, organizationManagerClient.findOrgByIds(Arrays.asList(root.getId(), sub.getId())).size());
        // validOnlyCode is false when a new organisation (null id) would reuse the root's code,
        // and true when the code belongs to the given id itself.
        assertFalse(organizationManagerClient.validOnlyCode(null, root.getCode()));
        assertTrue(organizationManagerClient.validOnlyCode(root.getId(), root.getCode()));
        sub.setName("改名");
        assertEquals("改名", organizationManagerClient.updateOrg(sub).getName());

        UserDto user = newUser("pw-org-1");
        token = adminToken();
        assertTrue(organizationManagerClient.addOrgUsers(sub.getId(), Collections.singletonList(user.getId())));
        assertEquals(user.getId(), organizationManagerClient.listUsersByOrg(sub.getId()).get(0).getId());
        assertEquals(1, organizationManagerClient.findUsersByOrg(PageRequest.of(0, 5), sub.getId()).getTotalElements());
        // The user was added to the child only, yet querying by the root counts it, so this query
        // reaches users of descendant organisations.
        assertEquals(1, organizationManagerClient.queryUsersByOrg(PageRequest.of(0, 5), root.getId()).getTotalElements());
        assertTrue(organizationManagerClient.delOrgUsers(sub.getId(), user.getId()));
        assertTrue(organizationManagerClient.listUsersByOrg(sub.getId()).isEmpty());

        // Filtered by status 1, the child has no roles, and once disabled it drops out of the
        // root's children. After enabling, listOrgs with status 1 includes it again.
        assertTrue(organizationManagerClient.listRoles(sub.getId(), 1).isEmpty());
        assertTrue(organizationManagerClient.disabled(sub.getId()));
        assertTrue(organizationManagerClient.findChildren(root.getId(), 1).isEmpty());
        assertTrue(organizationManagerClient.enable(sub.getId()));
        assertTrue(organizationManagerClient.listOrgs(1).stream().anyMatch(o -> o.getId().equals(sub.getId())));

        // One organisation is created under the root by parent code, and another is imported with
        // no parent. The root then has two children: the renamed child and the batch one.
        OrganizationDto batch = new OrganizationDto();
        batch.setName("批量");
        batch.setCode(unique("ob"));
        batch.setParentCode(root.getCode());
        assertTrue(organizationManagerClient.createOrgs(Collections.singletonList(batch)));
        OrganizationDto imported = new OrganizationDto();
        imported.setName("导入");
        imported.setCode(unique("oi"));
        // importOrgs reports success through a result code of 0.
        assertEquals(Integer.valueOf(0), organizationManagerClient.importOrgs(Collections.singletonList(imported)).getCode());
        assertEquals(2, organizationManagerClient.findChildren(root.getId(), null).size());

        // Deleting the root also removes its child, which can no longer be found.
        assertTrue(organizationManagerClient.deleteOrg(root.getId()));
        assertNull(organizationManagerClient.findOrgById(sub.getId()));
    }
}
