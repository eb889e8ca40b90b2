/*
 * Declares organization management: saving, deleting, enabling and disabling, linking a child
 * under a parent, and adding or removing users by id collections. Reads return an organization's
 * users in two paged forms and one list, along with junior and root organizations and roles
 * filtered by status.
 */
package cn.syvatec.gtc.sso.service;

import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;

import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface OrganizationService {
    OrganizationDto saveOrUpdate(OrganizationDto organizationDto);

    void deleteOrg(String id);

    OrganizationDto findById(String id);

    List<OrganizationDto> findByIds(List<String> ids);

    Page<UserDto> findUsersByOrg(Pageable pageable, String orgId);

    Page<UserDto> queryUsersByOrg(Pageable pageable, String orgId);

    List<UserDto> listUsersByOrg(String orgId);


    /**
     * The status filter is an EnableStatusEnum here, but listOrgs takes a raw Integer status.
     */
    List<OrganizationDto> findJuniorOrgs(String orgId, EnableStatusEnum status);

    List<OrganizationDto> findRootOrgs();

    void relateParent(String parentId, String subId);

    boolean disable(String id);

    boolean enable(String id);

    boolean validOnlyCode(String id, String code);

    List<RoleDto> listRoles(String orgId, EnableStatusEnum statusEnum);

    boolean createOrgs(List<OrganizationDto> organizationDtos);

    /**
     * Returns a single root organization for the given organization id.
     */
    OrganizationDto queryRootOrg(String orgId);

    boolean addOrgUsers(String orgId, Collection<String> userIds);

    boolean delOrgUsers(String orgId, Collection<String> userIds);

    List<OrganizationDto> listOrgs(Integer status);
}
