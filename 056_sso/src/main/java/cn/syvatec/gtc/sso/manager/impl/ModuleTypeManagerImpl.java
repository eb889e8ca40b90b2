/*
 * Keeps the catalogue of module types, each with a code. It offers saving, deletion by id, lookups
 * by id or code, a lookup for a code held under a different id, and a full listing.
 */
package cn.syvatec.gtc.sso.manager.impl;

import cn.syvatec.gtc.sso.dao.ModuleTypeRepo;
import cn.syvatec.gtc.sso.manager.ModuleTypeManager;
import cn.syvatec.gtc.sso.model.entity.ModuleType;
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
public class ModuleTypeManagerImpl implements ModuleTypeManager {

    @Autowired
    private ModuleTypeRepo<ModuleType> moduleTypeRepo;

    @Override
    public ModuleType saveOrUpdate(ModuleType moduleType) {
        return moduleTypeRepo.save(moduleType);
    }

    @Override
    public void delete(String id) {
        moduleTypeRepo.deleteById(id);
    }

    @Override
    public ModuleType findById(String id) {
        // A blank id returns null without a query.
        return StringUtils.isEmpty(id) ? null : moduleTypeRepo.findById(id).orElse(null);
    }

    @Override
    public ModuleType findByCode(String code) {
        return moduleTypeRepo.findByCode(code);
    }

    @Override
    public ModuleType findByCodeAndIdNot(String code, String id) {
        // Finds a type with this code but another id; example: type 1 keeping code "a" finds
        // nothing, while type 2 asking for "a" finds type 1.
        return moduleTypeRepo.findByCodeAndIdNot(code, id);
    }

    @Override
    public List<ModuleType> findAll() {
        return moduleTypeRepo.findAll();
    }
}
