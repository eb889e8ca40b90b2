/*
 * Stores data resources, each identified by a code inside a module, and returns them as DTOs.
 * Creation works as an upsert. The module comes from the type or a default code and is created
 * when missing. The resource found by module and code is then updated, or a new one is made.
 * Lookups and existence checks resolve the module the same way but never create it. The paged
 * search wraps the manager's entity page into a DTO page with the same total.
 */
package cn.syvatec.gtc.sso.service.impl;

import cn.syvatec.gtc.sso.dao.spec.DataRecSpecification;
import cn.syvatec.gtc.sso.domain.dto.DataResourceDto;
import cn.syvatec.gtc.sso.manager.DataResourceManager;
import cn.syvatec.gtc.sso.manager.ModuleManager;
import cn.syvatec.gtc.sso.model.builder.DataResourceViewBuilder;
import cn.syvatec.gtc.sso.model.entity.DataResource;
import cn.syvatec.gtc.sso.model.entity.Module;
import cn.syvatec.gtc.sso.service.DataResourceService;
import cn.syvatec.gtc.sso.util.Constant;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * 数据资源：归属于模块（type 为模块编码，缺省为“数据资源”模块），模块内以编码区分
 */
@Service
@Transactional(readOnly = true)
public class DataResourceServiceImpl implements DataResourceService {

    @Autowired
    private DataResourceManager dataResourceManager;
    @Autowired
    private ModuleManager moduleManager;

    @Override
    @Transactional
    public DataResourceDto createDataResource(String code, String name, String url, String type, String description) {
        // An empty or null type falls back to the default data-resource module code, so callers
        // that omit the type all share one module.
        String moduleCode = StringUtils.isEmpty(type) ? Constant.MODULE_DATA_RESOURCE : type;
        Module module = moduleManager.findByCode(moduleCode);
        if (module == null) {
            module = new Module();
            module.setCode(moduleCode);
            // A new module gets the default display name only for the default code; any other code
            // becomes its own name, e.g. type "report" gives a module named "report".
            module.setName(Constant.MODULE_DATA_RESOURCE.equals(moduleCode) ? Constant.MODULE_DATA_NAME : moduleCode);
            module = moduleManager.saveOrUpdate(module);
        }
        // Matching on module plus code makes a repeated call with the same pair overwrite the
        // stored resource instead of adding a second one.
        DataResource resource = dataResourceManager.findModuleAndCode(module, code);
        if (resource == null) {
            resource = new DataResource();
            resource.setModule(module);
            resource.setCode(code);
        }
        resource.setName(name);
        resource.setUrl(url);
        // The type always mirrors the module code resolved above, including the fallback.
        resource.setType(moduleCode);
        resource.setDescription(description);
        return DataResourceViewBuilder.buildDetail(dataResourceManager.save(resource));
    }

    @Override
    @Transactional
    public boolean deleteDataResource(String id) {
        // Returns false without calling delete when no record has this id.
        if (dataResourceManager.findById(id) == null) {
            return false;
        }
        dataResourceManager.delete(id);
        return true;
    }

    @Override
    public boolean checkExisted(String code, String type) {
        return getByModuleCodeAndCode(code, type) != null;
    }

    @Override
    public Page<DataResourceDto> findDatas(Pageable pageable, String name, String code, String url) {
        Page<DataResource> page = dataResourceManager.findAll(pageable, new DataRecSpecification().setName(name).setCode(code).setUrl(url));
        // The page is rebuilt with the caller's pageable and the original total, so paging
        // metadata survives the conversion to DTOs.
        return new PageImpl<>(DataResourceViewBuilder.buildDetailList(page.getContent()), pageable, page.getTotalElements());
    }

    @Override
    public DataResourceDto getDataResource(String id) {
        return DataResourceViewBuilder.buildDetail(dataResourceManager.findById(id));
    }

    @Override
    public DataResourceDto getByModuleCodeAndCode(String code, String type) {
        // Unlike createDataResource, a missing module is not created here; the method returns null
        // instead.
        Module module = moduleManager.findByCode(StringUtils.isEmpty(type) ? Constant.MODULE_DATA_RESOURCE : type);
        if (module == null) {
            return null;
        }
        return DataResourceViewBuilder.buildDetail(dataResourceManager.findModuleAndCode(module, code));
    }
}
