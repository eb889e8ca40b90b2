/*
 * Manages the organization tree together with its region, users and roles. Saving merges DTO
 * values into the stored record while keeping its associations. It resolves the parent by code
 * when none is given and re-reads the region by id or code. Batch import reuses this save per
 * item, so codes already stored become updates. Deletion removes the subtree depth-first, user
 * queries page over one organization or a subtree, and membership changes go through the user
 * manager one user at a time.
 */
package cn.syvatec.gtc.sso.service.impl;

import cn.syvatec.gtc.sso.dao.RegionRepo;
import cn.syvatec.gtc.sso.dao.spec.OrgSpecification;
import cn.syvatec.gtc.sso.dao.spec.UserSpecification;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.manager.OrganizationManager;
import cn.syvatec.gtc.sso.manager.UserManager;
import cn.syvatec.gtc.sso.model.builder.OrganizationViewBuilder;
import cn.syvatec.gtc.sso.model.builder.RoleViewBuilder;
import cn.syvatec.gtc.sso.model.builder.UserViewBuilder;
import cn.syvatec.gtc.sso.model.entity.Organization;
import cn.syvatec.gtc.sso.model.entity.Region;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.model.entity.User;
import cn.syvatec.gtc.sso.service.OrganizationService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 组织机构：树形结构，关联行政区域、用户与角色
 */
@Service
@Transactional(readOnly = true)
public class OrganizationServiceImpl implements OrganizationService {

    @Autowired
    private OrganizationManager organizationManager;
    @Autowired
    private UserManager userManager;
    @Autowired
    private RegionRepo<Region> regionRepo;

    @Override
    @Transactional
    public OrganizationDto saveOrUpdate(OrganizationDto dto) {
        Organization organization = OrganizationViewBuilder.buildOrganizationEntity(dto);
        Organization old = organizationManager.findById(dto.getId());
        if (old != null) {
            // Skipping id, creation time, children, users, roles and rootId keeps the stored
            // identity and associations; only the remaining fields are overwritten from the DTO.
            BeanUtils.copyProperties(organization, old, "id", "createAt", "children", "users", "roles", "rootId");
            organization = old;
        }
        // The parent code is used only when the entity has no parent; an unknown code leaves the
        // parent null.
        if (organization.getParent() == null && !StringUtils.isEmpty(dto.getParentCode())) {
            organization.setParent(organizationManager.findByCode(dto.getParentCode()));
        }
        if (organization.getRegion() != null) {
            // A region id from the DTO is re-read, becoming null if unknown; otherwise a given
            // region code is looked up instead.
            organization.setRegion(regionRepo.findById(organization.getRegion().getId()).orElse(null));
        } else if (!StringUtils.isEmpty(dto.getRegionCode())) {
            organization.setRegion(regionRepo.findByCode(dto.getRegionCode()));
        }
        return OrganizationViewBuilder.buildOrganizationRecord(organizationManager.saveOrUpdate(organization));
    }

    /**
     * 连同下级组织一起删除
     */
    @Override
    @Transactional
    public void deleteOrg(String id) {
        Organization organization = organizationManager.findById(id);
        if (organization == null) {
            return;
        }
        if (organization.getChildren() != null) {
            // Children are copied before recursing because removing them can change the collection
            // being iterated; the subtree is deleted leaves first.
            new ArrayList<>(organization.getChildren()).forEach(child -> deleteOrg(child.getId()));
        }
        organizationManager.deleteOrg(id);
    }

    @Override
    public OrganizationDto findById(String id) {
        return OrganizationViewBuilder.buildOrganizationRecord(organizationManager.findById(id));
    }

    @Override
    public List<OrganizationDto> findByIds(List<String> ids) {
        return OrganizationViewBuilder.buildRecords(organizationManager.findByIds(ids));
    }

    @Override
    public Page<UserDto> findUsersByOrg(Pageable pageable, String orgId) {
        Page<User> page = userManager.listUsersPage(new UserSpecification().setOrgId(orgId), pageable);
        return UserViewBuilder.buildRecordsPage(page, pageable);
    }

    /**
     * 组织及其全部下级组织的用户
     */
    @Override
    public Page<UserDto> queryUsersByOrg(Pageable pageable, String orgId) {
        // When the manager returns no ids, the organization itself is used so the query still
        // filters by it; the returned list must be modifiable for this.
        List<String> orgIds = organizationManager.listChildrenId(orgId);
        if (orgIds.isEmpty()) {
            orgIds.add(orgId);
        }
        Page<User> page = userManager.listUsersPage(new UserSpecification().setOrgs(orgIds), pageable);
        return UserViewBuilder.buildRecordsPage(page, pageable);
    }

    @Override
    public List<UserDto> listUsersByOrg(String orgId) {
        return UserViewBuilder.buildUserRecords(userManager.listUserByOrgIdOrderbySequenceNumber(orgId));
    }

    @Override
    public List<OrganizationDto> findJuniorOrgs(String orgId, EnableStatusEnum status) {
        return OrganizationViewBuilder.buildRecords(organizationManager.findJuniorOrgs(orgId, status));
    }

    @Override
    public List<OrganizationDto> findRootOrgs() {
        return OrganizationViewBuilder.buildRecords(organizationManager.findRootOrgs(null));
    }

    @Override
    @Transactional
    public void relateParent(String parentId, String subId) {
        // The manager takes the child id first and the parent id second, the reverse of this
        // method's parameters.
        organizationManager.relateParent(subId, parentId);
    }

    @Override
    @Transactional
    public boolean disable(String id) {
        return changeStatus(id, EnableStatusEnum.DISABLED);
    }

    @Override
    @Transactional
    public boolean enable(String id) {
        return changeStatus(id, EnableStatusEnum.ENABLED);
    }

    private boolean changeStatus(String id, EnableStatusEnum status) {
        // Shared by enable and disable: returns false for an unknown id, otherwise stores the
        // status's integer value and returns true.
        Organization organization = organizationManager.findById(id);
        if (organization == null) {
            return false;
        }
        organization.setEnabled(status.intValue());
        organizationManager.save(organization);
        return true;
    }

    /**
     * 编码未被其他组织使用时为 true
     */
    @Override
    public boolean validOnlyCode(String id, String code) {
        // An empty id means a new organization, so any existing use of the code conflicts;
        // otherwise the record with that id is excluded.
        return StringUtils.isEmpty(id) ? organizationManager.findByCode(code) == null
                : organizationManager.findByCodeAndIdNot(code, id) == null;
    }

    @Override
    public List<RoleDto> listRoles(String orgId, EnableStatusEnum statusEnum) {
        Organization organization = organizationManager.findById(orgId);
        List<Role> roles = new ArrayList<>();
        if (organization != null && organization.getRoles() != null) {
            organization.getRoles().forEach(role -> {
                // A null status keeps every role of the organization; otherwise only roles whose
                // flag equals the status value.
                if (statusEnum == null || role.getEnabled() == statusEnum.intValue()) {
                    roles.add(role);
                }
            });
        }
        return RoleViewBuilder.buildRoleRecords(roles);
    }

    /**
     * 批量导入：按顺序保存，上级组织可用编码指向本批中先导入的组织；编码已存在的组织更新
     */
    @Override
    @Transactional
    public boolean createOrgs(List<OrganizationDto> organizationDtos) {
        if (CollectionUtils.isEmpty(organizationDtos)) {
            return false;
        }
        for (OrganizationDto dto : organizationDtos) {
            // Because items are saved in list order, a parent code resolves only to organizations
            // already stored. Example: [head, branch with parent code "head"] links the branch; in
            // reverse order, with head not yet stored, the branch gets no parent.
            Organization old = organizationManager.findByCode(dto.getCode());
            if (old != null) {
                // Giving the DTO the stored id makes the save an update of that record; the
                // caller's DTO is changed in place.
                dto.setId(old.getId());
            }
            saveOrUpdate(dto);
        }
        return true;
    }

    @Override
    public OrganizationDto queryRootOrg(String orgId) {
        Organization organization = organizationManager.findById(orgId);
        if (organization == null) {
            return null;
        }
        // The root id from the manager is loaded again to build the returned record.
        return OrganizationViewBuilder.buildOrganizationRecord(organizationManager.findById(organizationManager.getRootId(organization)));
    }

    @Override
    @Transactional
    public boolean addOrgUsers(String orgId, Collection<String> userIds) {
        // Returns false when the organization is unknown or no user ids are given.
        if (organizationManager.findById(orgId) == null || CollectionUtils.isEmpty(userIds)) {
            return false;
        }
        for (String userId : userIds) {
            User user = userManager.findUserById(userId);
            // Unknown users and users already in the organization are skipped, so a repeated call
            // adds nobody twice.
            if (user != null && (user.getOrgs() == null || user.getOrgs().stream().noneMatch(org -> org.getId().equals(orgId)))) {
                userManager.addUserToOrg(userId, orgId);
            }
        }
        return true;
    }

    @Override
    @Transactional
    public boolean delOrgUsers(String orgId, Collection<String> userIds) {
        // Only the id collection is checked; each user is passed to the manager for removal, and
        // true is returned whenever the collection is non-empty.
        if (CollectionUtils.isEmpty(userIds)) {
            return false;
        }
        userIds.forEach(userId -> userManager.delUserFromOrg(userId, orgId));
        return true;
    }

    @Override
    public List<OrganizationDto> listOrgs(Integer status) {
        // The status filter is applied through the specification.
        return OrganizationViewBuilder.buildRecords(organizationManager.list(new OrgSpecification().setEnabled(status)));
    }
}
