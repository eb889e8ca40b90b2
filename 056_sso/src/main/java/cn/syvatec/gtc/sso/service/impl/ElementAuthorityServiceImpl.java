/*
 * Manages per-element role settings for page elements inside modules. Each record holds
 * comma-joined role strings for the read-only, hidden, required and available cases. Saving
 * resolves the module by code, then updates the record found by id or by module and code, or
 * creates one, so a module-and-code pair maps to one record. Queries go through a specification
 * built from the given filters, and getAuthorities flattens matching records into a
 * code-to-available-roles map.
 */
package cn.syvatec.gtc.sso.service.impl;

import cn.syvatec.gtc.sso.dao.spec.ElementAuthoritySpec;
import cn.syvatec.gtc.sso.domain.dto.ElementConfDto;
import cn.syvatec.gtc.sso.manager.ElementAuthorityManager;
import cn.syvatec.gtc.sso.manager.ModuleManager;
import cn.syvatec.gtc.sso.model.builder.ElementConfViewBuilder;
import cn.syvatec.gtc.sso.model.entity.ElementAuthority;
import cn.syvatec.gtc.sso.model.entity.Module;
import cn.syvatec.gtc.sso.service.ElementAuthorityService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * 页面元素权限：模块内以元素编码区分，按角色名配置只读、隐藏、必填、可用
 */
@Service
@Transactional(readOnly = true)
public class ElementAuthorityServiceImpl implements ElementAuthorityService {

    @Autowired
    private ElementAuthorityManager elementAuthorityManager;
    @Autowired
    private ModuleManager moduleManager;

    /**
     * code 为元素编码，type 为模块编码，title 为描述
     */
    @Override
    public List<ElementConfDto> list(String code, String type, String title) {
        return ElementConfViewBuilder.buildSampleList(elementAuthorityManager.list(new ElementAuthoritySpec()
                .setCode(code).setModuleCode(type).setDescription(title)));
    }

    @Override
    @Transactional
    public ElementConfDto save(ElementConfDto dto) {
        // An unknown module code aborts the save and returns null; nothing is written.
        Module module = moduleManager.findByCode(dto.getModuleCode());
        if (module == null) {
            return null;
        }
        // Lookup order is id first, then module plus element code, so a DTO without an id still
        // updates the existing record for that pair.
        ElementAuthority element = elementAuthorityManager.findById(dto.getId());
        if (element == null) {
            element = elementAuthorityManager.findByModuleAndCode(module, dto.getCode());
        }
        if (element == null) {
            element = new ElementAuthority();
        }
        element.setModule(module);
        element.setCode(dto.getCode());
        element.setDescription(dto.getDescription());
        // Each role collection is joined with commas, e.g. ["admin","audit"] becomes
        // "admin,audit"; a null or empty collection becomes an empty string.
        element.setReadonlyRoles(StringUtils.collectionToCommaDelimitedString(dto.getReadonlyRoles()));
        element.setHiddenRoles(StringUtils.collectionToCommaDelimitedString(dto.getHiddenRoles()));
        element.setRequiredRoles(StringUtils.collectionToCommaDelimitedString(dto.getRequiredRoles()));
        element.setAvailableRoles(StringUtils.collectionToCommaDelimitedString(dto.getAvailableRoles()));
        return ElementConfViewBuilder.buildDetail(elementAuthorityManager.save(element));
    }

    @Override
    @Transactional
    public void delete(String id) {
        ElementAuthority element = elementAuthorityManager.findById(id);
        if (element != null) {
            // An unknown id is ignored silently; the manager's delete takes a list, hence the
            // single-element wrapper.
            elementAuthorityManager.delete(java.util.Collections.singletonList(element));
        }
    }

    /**
     * 模块（编码 code）内的元素：元素编码 → 可用角色
     */
    @Override
    public Map<String, String> getAuthorities(String code, String type) {
        Map<String, String> map = new HashMap<>();
        // Here code fills the module-code filter and type fills the element-code filter; if two
        // listed records share an element code, the later one wins in the map.
        elementAuthorityManager.list(new ElementAuthoritySpec().setModuleCode(code).setCode(type))
                .forEach(element -> map.put(element.getCode(), element.getAvailableRoles()));
        return map;
    }

    @Override
    public ElementConfDto findById(String id) {
        return ElementConfViewBuilder.buildDetail(elementAuthorityManager.findById(id));
    }

    @Override
    public ElementConfDto findByModuleCode(String moduleCode, String type) {
        Module module = moduleManager.findByCode(moduleCode);
        // Returns null when no module has the code, otherwise the built detail of the element
        // whose code is type.
        return module == null ? null : ElementConfViewBuilder.buildDetail(elementAuthorityManager.findByModuleAndCode(module, type));
    }
}
