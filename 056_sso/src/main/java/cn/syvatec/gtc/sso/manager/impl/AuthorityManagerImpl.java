/*
 * Manages authority records that tie a user or a role to a module and a set of operations, on top
 * of AuthorityRepo and OperationRepo. Lookups return null or an empty list for blank ids and empty
 * inputs instead of querying, and the list queries match modules by code through JPA criteria.
 * Deletion clears the authority-operation join rows before the authority row.
 * listByUserAuthorities merges a user's direct authorities with those of the roles UserManager
 * reports, reusing one caller-supplied specification for both queries. Every public method runs
 * inside a Spring transaction.
 */
package cn.syvatec.gtc.sso.manager.impl;

import cn.syvatec.gtc.sso.dao.AuthorityRepo;
import cn.syvatec.gtc.sso.dao.OperationRepo;
import cn.syvatec.gtc.sso.dao.spec.AuthoritySpecification;
import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;
import cn.syvatec.gtc.sso.manager.AuthorityManager;
import cn.syvatec.gtc.sso.manager.UserManager;
import cn.syvatec.gtc.sso.model.entity.Authority;
import cn.syvatec.gtc.sso.model.entity.Module;
import cn.syvatec.gtc.sso.model.entity.Operation;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.model.entity.User;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.criteria.Predicate;

import org.springframework.context.annotation.Lazy;
import org.springframework.data.jpa.domain.Specification;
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
public class AuthorityManagerImpl implements AuthorityManager {

    @Autowired
    private AuthorityRepo<Authority> authorityRepo;
    @Autowired
    private OperationRepo<Operation> operationRepo;
    /**
     * Injected lazily, so a proxy is resolved on first use; only listByUserAuthorities calls it.
     */
    @Autowired
    @Lazy
    private UserManager userManager;

    @Override
    public Authority saveOrUpdate(Authority authority) {
        return authorityRepo.save(authority);
    }

    @Override
    public void addOperationRef(String authorityId, List<String> operationIds) {
        Authority authority = findById(authorityId);
        // Returns silently when the authority is missing or no ids are given, so callers cannot
        // tell a no-op from a successful add.
        if (authority == null || CollectionUtils.isEmpty(operationIds)) {
            return;
        }
        // Copies the current operations into a new list and later sets that list back, so the
        // entity's collection is replaced rather than mutated in place; a null collection starts
        // empty.
        List<Operation> operations = authority.getOperations() == null ? new ArrayList<>() : new ArrayList<>(authority.getOperations());
        for (Operation operation : operationRepo.findAllById(operationIds)) {
            // contains relies on Operation equality, so an already linked operation is not added
            // twice; ids with no row are simply absent from findAllById. Example: linked [A], ids
            // [A, B] gives [A, B].
            if (!operations.contains(operation)) {
                operations.add(operation);
            }
        }
        authority.setOperations(operations);
        authorityRepo.save(authority);
    }

    @Override
    public void removeOperationRef(String authorityId, List<String> operationIds) {
        // Each id removes its join row with a separate repository call; a null list does nothing.
        if (operationIds != null) {
            operationIds.forEach(operationId -> authorityRepo.removeOperationRef(authorityId, operationId));
        }
    }

    @Override
    public void deleteAuthority(String id) {
        // Join rows are removed before the authority itself, so no link row is left holding a
        // deleted authority id.
        authorityRepo.removeAuthorityOperationRef(id);
        authorityRepo.deleteById(id);
    }

    @Override
    public void deleteAuthoritiesById(List<String> ids) {
        if (ids != null) {
            // Every id goes through deleteAuthority, so join rows are cleared authority by
            // authority within this class's transaction.
            ids.forEach(this::deleteAuthority);
        }
    }

    @Override
    public void deleteAuthorities(List<Authority> authorities) {
        if (authorities != null) {
            authorities.forEach(authority -> deleteAuthority(authority.getId()));
        }
    }

    @Override
    public Authority findUserModuleAuthority(User user, Module module) {
        return authorityRepo.findByUserAndModule(user, module);
    }

    @Override
    public Authority findRoleModuleAuthority(Role role, Module module) {
        List<Authority> authorities = authorityRepo.findByRoleAndModule(role, module);
        // Several authorities may match one role and module; only the first, in the order the
        // repository returns, is used.
        return CollectionUtils.isEmpty(authorities) ? null : authorities.get(0);
    }

    @Override
    public Authority findById(String id) {
        // A blank id returns null without a query, and an id with no row also yields null.
        return StringUtils.isEmpty(id) ? null : authorityRepo.findById(id).orElse(null);
    }

    @Override
    public List<Authority> findAll(Specification<Authority> sp) {
        return authorityRepo.findAll(sp);
    }

    @Override
    public List<Authority> listAuthorityByRoles(Iterable<Role> roles) {
        return authorityRepo.findByRoleIn(roles);
    }

    /**
     * 调用方按模块编码传入
     */
    @Override
    public List<Authority> listByUserAndModule(User user, Collection<String> moduleIds) {
        // The moduleIds values are compared with module code, not module id; a null user or empty
        // collection returns an empty list without querying.
        if (user == null || CollectionUtils.isEmpty(moduleIds)) {
            return new ArrayList<>();
        }
        return authorityRepo.findAll((root, query, cb) -> cb.and(cb.equal(root.get("user"), user),
                root.get("module").get("code").in(moduleIds)));
    }

    @Override
    public List<Authority> listByRolesAndModule(Collection<Role> roles, Collection<String> moduleIds) {
        if (CollectionUtils.isEmpty(roles) || CollectionUtils.isEmpty(moduleIds)) {
            return new ArrayList<>();
        }
        return authorityRepo.findAll((root, query, cb) -> cb.and(root.get("role").in(roles),
                root.get("module").get("code").in(moduleIds)));
    }

    @Override
    public List<Authority> findAuthorities(AuthorityDto dto) {
        return authorityRepo.findAll((root, query, cb) -> {
            List<Predicate> where = new ArrayList<>();
            // Each non-blank dto field adds one equality condition; a null dto or all-blank fields
            // leave the list empty.
            if (dto != null && !StringUtils.isEmpty(dto.getUserId())) {
                where.add(cb.equal(root.get("user").get("id"), dto.getUserId()));
            }
            if (dto != null && !StringUtils.isEmpty(dto.getRoleId())) {
                where.add(cb.equal(root.get("role").get("id"), dto.getRoleId()));
            }
            if (dto != null && !StringUtils.isEmpty(dto.getModuleId())) {
                where.add(cb.equal(root.get("module").get("id"), dto.getModuleId()));
            }
            if (dto != null && !StringUtils.isEmpty(dto.getModuleCode())) {
                where.add(cb.equal(root.get("module").get("code"), dto.getModuleCode()));
            }
            // cb.and with no predicates is a conjunction that is always true, so an empty filter
            // returns every authority.
            return cb.and(where.toArray(new Predicate[0]));
        });
    }

    /**
     * 用户直接得到的授权加上其全部已启用角色（含继承）得到的授权
     */
    @Override
    public List<Authority> listByUserAuthorities(User user, AuthoritySpecification sp) {
        // LinkedHashSet drops an authority found by both queries while keeping direct ones ahead
        // of role ones.
        Set<Authority> authorities = new LinkedHashSet<>();
        if (user == null) {
            return new ArrayList<>();
        }
        // Mutates the caller's spec, which must be non-null: role ids are cleared so the first
        // query selects only the user's own authorities.
        sp.setRoleIds(null).setUserId(user.getId());
        authorities.addAll(authorityRepo.findAll(sp));
        // Roles come from UserManager's enabled set, which per this method's contract includes
        // inherited roles.
        Set<Role> roles = userManager.listAllEnableUserRoles(user.getId());
        if (!CollectionUtils.isEmpty(roles)) {
            List<String> roleIds = new ArrayList<>();
            roles.forEach(role -> roleIds.add(role.getId()));
            // Reuses the same spec for roles; after return, sp still holds these role ids and a
            // null user id.
            sp.setUserId(null).setRoleIds(roleIds);
            authorities.addAll(authorityRepo.findAll(sp));
        }
        // Example: direct [a1, a2] and via roles [a2, a3] give [a1, a2, a3].
        return new ArrayList<>(authorities);
    }
}
