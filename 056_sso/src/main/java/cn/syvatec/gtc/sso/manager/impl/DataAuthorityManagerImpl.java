/*
 * Manages data authorities through DataAuthorityRepo; these are records binding a user, a role or
 * an organization to a data resource. Single lookups either use derived repository queries on the
 * entities, or build a DataAuthoritySepcification from the subject's username, role name or
 * organization code plus resource and module codes. Spec-based lookups keep only the first match
 * through first. Deletion by id reports whether the id existed.
 */
package cn.syvatec.gtc.sso.manager.impl;

import cn.syvatec.gtc.sso.dao.DataAuthorityRepo;
import cn.syvatec.gtc.sso.dao.spec.DataAuthoritySepcification;
import cn.syvatec.gtc.sso.manager.DataAuthorityManager;
import cn.syvatec.gtc.sso.model.entity.DataAuthority;
import cn.syvatec.gtc.sso.model.entity.DataResource;
import cn.syvatec.gtc.sso.model.entity.Organization;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.model.entity.User;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
@Transactional
public class DataAuthorityManagerImpl implements DataAuthorityManager {

    @Autowired
    private DataAuthorityRepo<DataAuthority> dataAuthorityRepo;

    @Override
    public DataAuthority findById(String id) {
        // A blank id returns null without a query; an unknown id yields null too.
        return StringUtils.isEmpty(id) ? null : dataAuthorityRepo.findById(id).orElse(null);
    }

    @Override
    public DataAuthority save(DataAuthority dataAuthority) {
        return dataAuthorityRepo.save(dataAuthority);
    }

    @Override
    public DataAuthority findByUserAndDataResource(User user, DataResource dataResource) {
        return dataAuthorityRepo.findByUserAndDataResource(user, dataResource);
    }

    @Override
    public DataAuthority findByRoleAndDataResource(Role role, DataResource dataResource) {
        return dataAuthorityRepo.findByRoleAndDataResource(role, dataResource);
    }

    @Override
    public DataAuthority findByOrgAndDataResource(Organization org, DataResource dataResource) {
        return dataAuthorityRepo.findByOrganizationAndDataResource(org, dataResource);
    }

    @Override
    public DataAuthority findUserAuthority(User user, String resourceCode, String moduleCode) {
        // Matches by username rather than by entity, so user must be non-null; null codes are
        // handed to the spec as they are, and the spec decides whether they filter.
        return first(dataAuthorityRepo.findAll(new DataAuthoritySepcification().setUsername(user.getUsername())
                .setCode(resourceCode).setModuleCode(moduleCode)));
    }

    @Override
    public DataAuthority findRoleAuthority(Role role, String resourceCode, String moduleCode) {
        // Matches by role name, so roles sharing a name both match and only the first result is
        // kept.
        return first(dataAuthorityRepo.findAll(new DataAuthoritySepcification().setRoleName(role.getName())
                .setCode(resourceCode).setModuleCode(moduleCode)));
    }

    @Override
    public DataAuthority findOrgAuthority(Organization org, String resourceCode, String moduleCode) {
        // Matches by organization code; org must be non-null.
        return first(dataAuthorityRepo.findAll(new DataAuthoritySepcification().setOrgCode(org.getCode())
                .setCode(resourceCode).setModuleCode(moduleCode)));
    }

    private DataAuthority first(List<DataAuthority> list) {
        // A null or empty list maps to null; with several matches the first in repository order
        // wins.
        return CollectionUtils.isEmpty(list) ? null : list.get(0);
    }

    @Override
    public List<DataAuthority> findAll(DataAuthoritySepcification sepcification) {
        return dataAuthorityRepo.findAll(sepcification);
    }

    @Override
    public boolean deleteById(String id) {
        // The existence check lets an unknown id return false instead of silently deleting
        // nothing; check and delete run as two queries in one transaction.
        if (!dataAuthorityRepo.existsById(id)) {
            return false;
        }
        dataAuthorityRepo.deleteById(id);
        return true;
    }

    @Override
    public Page<DataAuthority> findAll(Pageable pageable, DataAuthoritySepcification sepcification) {
        // The repository takes the spec first and the pageable second, the reverse of this
        // method's parameters.
        return dataAuthorityRepo.findAll(sepcification, pageable);
    }
}
