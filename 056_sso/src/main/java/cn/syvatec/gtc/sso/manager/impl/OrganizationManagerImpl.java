/*
 * Manages organizations arranged as a tree through each one's parent and children links, on top of
 * the organization repository. saveOrUpdate resolves the parent and stores the id of the tree's
 * top node as rootId, and relateParent reuses that path. The tree walks in getRootId and collect
 * keep a set of visited ids, so a cycle in parent or child links ends the walk instead of looping.
 * Every public method runs in a transaction, and lookups with empty ids or code lists return null
 * or an empty list without querying.
 */
package cn.syvatec.gtc.sso.manager.impl;

import cn.syvatec.gtc.sso.dao.OrganizationRepo;
import cn.syvatec.gtc.sso.dao.spec.OrgSpecification;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.manager.OrganizationManager;
import cn.syvatec.gtc.sso.model.entity.Organization;
import cn.syvatec.gtc.sso.model.entity.User;

import java.util.LinkedHashSet;
import java.util.Set;

import org.springframework.data.domain.Sort;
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
public class OrganizationManagerImpl implements OrganizationManager {

    @Autowired
    private OrganizationRepo<Organization> organizationRepo;

    /**
     * 保存并记录根组织 id
     */
    @Override
    public Organization saveOrUpdate(Organization organization) {
        // A parent given only by id is replaced with the loaded entity so getRootId can follow its
        // parent chain. If that id matches nothing, the parent becomes null and the rootId set
        // below is null too.
        if (organization.getParent() != null && !StringUtils.isEmpty(organization.getParent().getId())) {
            organization.setParent(findById(organization.getParent().getId()));
        }
        // For example, saving C under B, where B's parent is A and A has none, sets rootId to A's
        // id. An organization with no parent gets a null rootId, not its own id.
        organization.setRootId(organization.getParent() == null ? null : getRootId(organization.getParent()));
        return organizationRepo.save(organization);
    }

    @Override
    public String getRootId(Organization organization) {
        Organization current = organization;
        Set<String> seen = new LinkedHashSet<>();
        // Climbs parent links until it reaches a node with no parent. seen.add returns false for
        // an id already visited, which stops the loop on a cycle; in that case the result is the
        // first node met twice.
        while (current.getParent() != null && seen.add(current.getId())) {
            current = current.getParent();
        }
        return current.getId();
    }

    @Override
    public Organization save(Organization organization) {
        return organizationRepo.save(organization);
    }

    @Override
    public void save(Iterable<Organization> organizations) {
        organizationRepo.saveAll(organizations);
    }

    @Override
    public void deleteOrg(String id) {
        // Runs the three reference-deleting repository queries for this id before deleteById, all
        // within one transaction.
        organizationRepo.deleteUserRef(id);
        organizationRepo.deleteRoleRef(id);
        organizationRepo.deleteRoleGradingRef(id);
        organizationRepo.deleteById(id);
    }

    @Override
    public void deleteOrgs(List<Organization> organizations) {
        // This method does not visit children itself. Only the ids in the given list are passed to
        // deleteOrg.
        organizations.forEach(org -> deleteOrg(org.getId()));
    }

    @Override
    public Organization findById(String id) {
        return StringUtils.isEmpty(id) ? null : organizationRepo.findById(id).orElse(null);
    }

    @Override
    public Organization findByCode(String code) {
        return organizationRepo.findByCode(code);
    }

    @Override
    public Organization findByCodeAndIdNot(String code, String id) {
        return organizationRepo.findByCodeAndIdNot(code, id);
    }

    @Override
    public List<Organization> findByIds(Collection<String> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return new ArrayList<>();
        }
        return organizationRepo.findAllById(ids);
    }

    @Override
    public List<User> findUsersByOrg(String id) {
        Organization organization = findById(id);
        // An unknown id or a null user collection gives an empty list. Otherwise the caller gets a
        // new list, so adding or removing entries leaves the entity's collection untouched.
        if (organization == null || organization.getUsers() == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(organization.getUsers());
    }

    @Override
    public List<Organization> findJuniorOrgs(String parentId, EnableStatusEnum status) {
        // Builds a JPA criteria filter on the parent id, adds an equality test on enabled only
        // when a status is given, and sorts ascending by the sort property.
        return organizationRepo.findAll((root, query, cb) -> status == null
                ? cb.equal(root.get("parent").get("id"), parentId)
                : cb.and(cb.equal(root.get("parent").get("id"), parentId), cb.equal(root.get("enabled"), status.intValue())),
                Sort.by("sort"));
    }

    @Override
    public List<Organization> findRootOrgs(EnableStatusEnum status) {
        List<Organization> roots = organizationRepo.findByParentIsNullOrderBySort();
        if (status != null) {
            // Status filtering happens in memory after all parentless organizations are loaded, so
            // it needs the repository to return a modifiable list.
            roots.removeIf(org -> org.getEnabled() != status.intValue());
        }
        return roots;
    }

    @Override
    public void relateParent(String id, String parentId) {
        Organization organization = findById(id);
        if (organization != null) {
            // An empty or unknown parentId sets the parent to null and makes the organization a
            // root. saveOrUpdate then recomputes rootId from the new parent.
            organization.setParent(findById(parentId));
            saveOrUpdate(organization);
        }
    }

    @Override
    public List<String> listChildrenId(String id) {
        List<String> ids = new ArrayList<>();
        Organization organization = findById(id);
        if (organization != null) {
            // Yields this organization's id followed by all descendant ids in depth-first order.
            // The fresh seen set keeps ids unique and visits a node reached through a child cycle
            // only once.
            collect(organization, new LinkedHashSet<>(), ids);
        }
        return ids;
    }

    @Override
    public Set<String> listAllChildrenId(Collection<Organization> organizations) {
        Set<String> ids = new LinkedHashSet<>();
        if (organizations != null) {
            // One shared set serves as both the visited set and the result, so an id reachable
            // from several inputs appears once. out is null because the set already holds the ids.
            organizations.forEach(org -> collect(org, ids, null));
        }
        return ids;
    }

    /**
     * 收集组织及其全部下级组织的 id
     */
    private void collect(Organization organization, Set<String> seen, List<String> out) {
        // The check runs before anything is recorded: a null node, or an id already in seen, stops
        // the recursion at that branch.
        if (organization == null || !seen.add(organization.getId())) {
            return;
        }
        if (out != null) {
            out.add(organization.getId());
        }
        if (organization.getChildren() != null) {
            organization.getChildren().forEach(child -> collect(child, seen, out));
        }
    }

    @Override
    public Organization findOrgByCode(String code) {
        return organizationRepo.findByCode(code);
    }

    @Override
    public List<Organization> findByCodes(List<String> codes) {
        if (CollectionUtils.isEmpty(codes)) {
            return new ArrayList<>();
        }
        return organizationRepo.findByCodeInOrderBySort(codes);
    }

    @Override
    public List<Organization> list(OrgSpecification sp) {
        return organizationRepo.findAll(sp);
    }
}
