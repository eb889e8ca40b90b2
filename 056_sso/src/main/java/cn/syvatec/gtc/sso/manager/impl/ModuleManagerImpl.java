/*
 * Manages modules over ModuleRepo; modules are tree nodes with a parent link that belong to a
 * client and carry a type, code, name, sequence number and URL fields. Besides plain saves,
 * deletes and lookups, it finds the roots of the tree either per client or overall. It also
 * returns a node's direct children in sequenceNumber order and builds a filtered page from a
 * ModuleDto. Its two URL queries differ: one binds its argument to the method field, the other
 * matches url with LIKE.
 */
package cn.syvatec.gtc.sso.manager.impl;

import cn.syvatec.gtc.sso.dao.ModuleRepo;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.manager.ModuleManager;
import cn.syvatec.gtc.sso.model.entity.Module;

import javax.persistence.criteria.Predicate;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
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
public class ModuleManagerImpl implements ModuleManager {

    @Autowired
    private ModuleRepo<Module> moduleRepo;

    @Override
    public Module saveOrUpdate(Module module) {
        return moduleRepo.save(module);
    }

    @Override
    public void deleteModule(String id) {
        moduleRepo.deleteById(id);
    }

    @Override
    public void deleteModules(List<Module> modules) {
        moduleRepo.deleteAll(modules);
    }

    @Override
    public Module findById(String id) {
        // A blank id returns null without a query.
        return StringUtils.isEmpty(id) ? null : moduleRepo.findById(id).orElse(null);
    }

    @Override
    public Module findByCode(String code) {
        return moduleRepo.findByCode(code);
    }

    @Override
    public Module findByCodeAndIdNot(String code, String id) {
        // Returns a module holding this code under a different id, so a module that keeps its own
        // code during an update is not reported.
        return moduleRepo.findByCodeAndIdNot(code, id);
    }

    @Override
    public List<Module> findRootModules(String clientId) {
        // A blank client id widens the search to the root modules of every client.
        if (StringUtils.isEmpty(clientId)) {
            return moduleRepo.findByParentIsNull();
        }
        return moduleRepo.findByClientIdAndParentIsNull(clientId);
    }

    @Override
    public List<Module> findJuniorModules(String parentId) {
        // Returns only direct children of parentId, sorted ascending by sequenceNumber;
        // grandchildren need further calls.
        return moduleRepo.findAll((root, query, cb) -> cb.equal(root.get("parent").get("id"), parentId),
                Sort.by("sequenceNumber"));
    }

    @Override
    public Page<Module> queryModules(ModuleDto moduleDto, Pageable pageable) {
        return moduleRepo.findAll((Specification<Module>) (root, query, cb) -> {
            List<Predicate> where = new ArrayList<>();
            // clientId and type must match exactly while name and code are substring matches; each
            // blank field is skipped, so a null or empty dto pages all modules. Example: name
            // "user" matches "sys-user-list".
            if (moduleDto != null && !StringUtils.isEmpty(moduleDto.getClientId())) {
                where.add(cb.equal(root.get("clientId"), moduleDto.getClientId()));
            }
            if (moduleDto != null && !StringUtils.isEmpty(moduleDto.getType())) {
                where.add(cb.equal(root.get("type"), moduleDto.getType()));
            }
            if (moduleDto != null && !StringUtils.isEmpty(moduleDto.getName())) {
                where.add(cb.like(root.get("name"), "%" + moduleDto.getName() + "%"));
            }
            if (moduleDto != null && !StringUtils.isEmpty(moduleDto.getCode())) {
                where.add(cb.like(root.get("code"), "%" + moduleDto.getCode() + "%"));
            }
            return cb.and(where.toArray(new Predicate[0]));
        }, pageable);
    }

    @Override
    public List<Module> findAll() {
        return moduleRepo.findAll();
    }

    @Override
    public List<Module> findByClientIdAndUrlNotNull(String clientId, String url) {
        // The url argument is bound to the repository's method parameter, so it filters on the
        // method field; only modules whose url is not null are returned.
        return moduleRepo.findByClientIdAndMethodAndUrlIsNotNull(clientId, url);
    }

    @Override
    public List<Module> findByClientIdAndUrl(String clientId, String url) {
        // Spring Data's Like adds no wildcards, so the caller must put any % into url itself.
        return moduleRepo.findByClientIdAndUrlLike(clientId, url);
    }

    @Override
    public List<Module> findAll(Specification<Module> sp) {
        return moduleRepo.findAll(sp);
    }
}
