/*
 * Manages element authorities, entries keyed by module and code, over ElementAuthorityRepo. It
 * lists them by spec, looks them up by module and code, by id or by ids, and saves them. It
 * deletes either the given entities or everything under one module id.
 */
package cn.syvatec.gtc.sso.manager.impl;

import cn.syvatec.gtc.sso.dao.ElementAuthorityRepo;
import cn.syvatec.gtc.sso.dao.spec.ElementAuthoritySpec;
import cn.syvatec.gtc.sso.manager.ElementAuthorityManager;
import cn.syvatec.gtc.sso.model.entity.ElementAuthority;
import cn.syvatec.gtc.sso.model.entity.Module;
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
public class ElementAuthorityManagerImpl implements ElementAuthorityManager {

    @Autowired
    private ElementAuthorityRepo<ElementAuthority> elementAuthorityRepo;

    @Override
    public List<ElementAuthority> list(ElementAuthoritySpec spec) {
        return elementAuthorityRepo.findAll(spec);
    }

    @Override
    public ElementAuthority findByModuleAndCode(Module module, String code) {
        return elementAuthorityRepo.findByModuleAndCode(module, code);
    }

    @Override
    public ElementAuthority save(ElementAuthority elementAuthority) {
        return elementAuthorityRepo.save(elementAuthority);
    }

    @Override
    public void delete(Collection<ElementAuthority> elementAuthorities) {
        // Deletes exactly the entities passed in, through the repository's deleteAll.
        elementAuthorityRepo.deleteAll(elementAuthorities);
    }

    @Override
    public void deleteByModuleId(String moduleId) {
        // Removal is keyed only by module id through a repository query, so callers need not load
        // the entries first.
        elementAuthorityRepo.deleteElementAuthority(moduleId);
    }

    @Override
    public List<ElementAuthority> findByIds(Collection<String> ids) {
        // A null or empty collection returns a new empty list without querying; ids with no row
        // are simply missing from the result.
        if (CollectionUtils.isEmpty(ids)) {
            return new ArrayList<>();
        }
        return elementAuthorityRepo.findAllById(ids);
    }

    @Override
    public ElementAuthority findById(String id) {
        // A blank id returns null without a query.
        return StringUtils.isEmpty(id) ? null : elementAuthorityRepo.findById(id).orElse(null);
    }
}
