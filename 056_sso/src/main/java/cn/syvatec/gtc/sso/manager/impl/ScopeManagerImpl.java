/*
 * Passes scope operations to the scope repository inside class-level transactions. It adds guards
 * so that an empty name or id collection returns a new empty list, and an empty id returns null,
 * each without querying.
 */
package cn.syvatec.gtc.sso.manager.impl;

import cn.syvatec.gtc.sso.dao.ScopeRepo;
import cn.syvatec.gtc.sso.manager.ScopeManager;
import cn.syvatec.gtc.sso.model.entity.Scope;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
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
public class ScopeManagerImpl implements ScopeManager {

    @Autowired
    private ScopeRepo<Scope> scopeRepo;

    @Override
    public Scope saveScope(Scope scope) {
        return scopeRepo.save(scope);
    }

    @Override
    public Scope findByName(String name) {
        // There is no guard here, so a null or empty name is sent to the repository unchanged.
        return scopeRepo.findByName(name);
    }

    @Override
    public List<Scope> listByScopeNames(Collection<String> names) {
        if (CollectionUtils.isEmpty(names)) {
            return new ArrayList<>();
        }
        return scopeRepo.findByNameIn(names);
    }

    @Override
    public Page<Scope> listScopesPage(Specification<Scope> specification, Pageable pageable) {
        return scopeRepo.findAll(specification, pageable);
    }

    @Override
    public void deleteScope(String id) {
        // deleteScopeRef runs for the id before deleteById. Because both share one transaction, a
        // runtime failure in either rolls back both.
        scopeRepo.deleteScopeRef(id);
        scopeRepo.deleteById(id);
    }

    @Override
    public List<Scope> listByIds(Collection<String> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return new ArrayList<>();
        }
        return scopeRepo.findAllById(ids);
    }

    @Override
    public Scope findById(String id) {
        return StringUtils.isEmpty(id) ? null : scopeRepo.findById(id).orElse(null);
    }
}
