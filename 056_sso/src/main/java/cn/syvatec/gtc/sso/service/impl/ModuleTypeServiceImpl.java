/*
 * Thin service over module types: each method converts between DTOs and entities through the view
 * builder, delegates storage to the manager, and writes run in read-write transactions.
 */
package cn.syvatec.gtc.sso.service.impl;

import cn.syvatec.gtc.sso.domain.dto.ModuleTypeDto;
import cn.syvatec.gtc.sso.manager.ModuleTypeManager;
import cn.syvatec.gtc.sso.model.builder.ModuleTypeViewBuilder;
import cn.syvatec.gtc.sso.service.ModuleTypeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service
@Transactional(readOnly = true)
public class ModuleTypeServiceImpl implements ModuleTypeService {

    @Autowired
    private ModuleTypeManager moduleTypeManager;

    @Override
    @Transactional
    public ModuleTypeDto saveOrUpdate(ModuleTypeDto moduleTypeDto) {
        // The entity is built from the DTO and handed to the manager directly; no stored record is
        // loaded or merged here.
        return ModuleTypeViewBuilder.buildModuleTypeDto(moduleTypeManager.saveOrUpdate(ModuleTypeViewBuilder.buildModuleTypeEntity(moduleTypeDto)));
    }

    @Override
    @Transactional
    public void delete(String id) {
        moduleTypeManager.delete(id);
    }

    @Override
    public ModuleTypeDto findById(String id) {
        return ModuleTypeViewBuilder.buildModuleTypeDto(moduleTypeManager.findById(id));
    }

    /**
     * 编码未被其他类型使用时为 true
     */
    @Override
    public boolean validOnlyCode(String id, String code) {
        // Example: a new type with code "x" fails if any type uses "x"; editing the type with id
        // "7" fails only if a different type uses "x".
        return StringUtils.isEmpty(id) ? moduleTypeManager.findByCode(code) == null
                : moduleTypeManager.findByCodeAndIdNot(code, id) == null;
    }

    @Override
    public List<ModuleTypeDto> findAll() {
        return ModuleTypeViewBuilder.buildModuleTypeDtos(moduleTypeManager.findAll());
    }
}
