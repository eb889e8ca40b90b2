/*
 * Stores data resources, each identified within a module by code, over DataResourceRepo.
 * ModuleRepo turns a module code into the module entity for lookups. findByDto resolves a resource
 * either by id or by module code plus resource code. Deleting a resource first removes the data
 * authorities that reference it.
 */
package cn.syvatec.gtc.sso.manager.impl;

import cn.syvatec.gtc.sso.dao.DataResourceRepo;
import cn.syvatec.gtc.sso.dao.ModuleRepo;
import cn.syvatec.gtc.sso.dao.spec.DataRecSpecification;
import cn.syvatec.gtc.sso.domain.dto.DataResourceDto;
import cn.syvatec.gtc.sso.manager.DataResourceManager;
import cn.syvatec.gtc.sso.model.entity.DataResource;
import cn.syvatec.gtc.sso.model.entity.Module;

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
public class DataResourceManagerImpl implements DataResourceManager {

    @Autowired
    private DataResourceRepo<DataResource> dataResourceRepo;
    @Autowired
    private ModuleRepo<Module> moduleRepo;

    @Override
    public DataResource findModuleAndCode(Module module, String code) {
        return dataResourceRepo.findByModuleAndCode(module, code);
    }

    @Override
    public DataResource save(DataResource resource) {
        return dataResourceRepo.save(resource);
    }

    @Override
    public void delete(String id) {
        // Referencing data authorities are removed first, so none is left pointing at the deleted
        // resource id.
        dataResourceRepo.deleteDataAuthority(id);
        dataResourceRepo.deleteById(id);
    }

    @Override
    public Page<DataResource> findAll(Pageable pageable, DataRecSpecification sepcification) {
        return dataResourceRepo.findAll(sepcification, pageable);
    }

    @Override
    public DataResource findById(String id) {
        // A blank id returns null without a query.
        return StringUtils.isEmpty(id) ? null : dataResourceRepo.findById(id).orElse(null);
    }

    @Override
    public DataResource findByDto(DataResourceDto dto) {
        if (dto == null) {
            return null;
        }
        // Id takes precedence: a non-blank id ignores moduleCode and code, and an unknown id
        // returns null with no fallback. Example: id "x" and moduleCode "m" look up "x" only.
        if (!StringUtils.isEmpty(dto.getId())) {
            return findById(dto.getId());
        }
        // An unknown module code ends the lookup with null before any resource query.
        Module module = moduleRepo.findByCode(dto.getModuleCode());
        return module == null ? null : dataResourceRepo.findByModuleAndCode(module, dto.getCode());
    }

    @Override
    public List<DataResource> findAll(DataRecSpecification sepcification) {
        return dataResourceRepo.findAll(sepcification);
    }
}
