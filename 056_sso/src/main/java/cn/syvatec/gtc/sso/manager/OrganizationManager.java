/*
 * Declares Organization operations: saving one or many and deletion by id or list. It also
 * declares lookups by id, code, codes or OrgSpecification, and navigation of the parent-child
 * structure.
 */
package cn.syvatec.gtc.sso.manager;

import cn.syvatec.gtc.sso.dao.spec.OrgSpecification;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.model.entity.Organization;
import cn.syvatec.gtc.sso.model.entity.User;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public interface OrganizationManager {

    Organization saveOrUpdate(Organization organization);

    /**
     * Takes an Organization and returns a root id as a String.
     */
    String getRootId(Organization organization);

    Organization save(Organization organization);

    void save(Iterable<Organization> organizations);

    void deleteOrg(String id);

    void deleteOrgs(List<Organization> organizations);

    Organization findById(String id);

    Organization findByCode(String code);

    Organization findByCodeAndIdNot(String code, String id);

    List<Organization> findByIds(Collection<String> ids);

    List<User> findUsersByOrg(String id);

    List<Organization> findJuniorOrgs(String parentId, EnableStatusEnum status);

    List<Organization> findRootOrgs(EnableStatusEnum status);

    void relateParent(String id, String parentId);

    /**
     * Works from a single id, whereas listAllChildrenId takes several organisations and returns a
     * Set, so an id reached from more than one of them appears once.
     */
    List<String> listChildrenId(String id);

    Set<String> listAllChildrenId(Collection<Organization> organizations);

    Organization findOrgByCode(String code);

    List<Organization> findByCodes(List<String> codes);

    List<Organization> list(OrgSpecification sp);
}
