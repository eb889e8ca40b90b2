/*
 * Maintains the module tree and answers tree queries. Saving merges DTO values into the stored
 * module and re-links the parent by id. Deleting walks the subtree depth-first and removes each
 * module's element and grading authorities before the module itself. Root-finding follows parent
 * links upward from each given module and collects distinct roots in first-seen order. Most read
 * methods pass manager results through the view builder.
 */
package cn.syvatec.gtc.sso.service.impl;

import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.manager.ElementAuthorityManager;
import cn.syvatec.gtc.sso.manager.GradingAuthorityManager;
import cn.syvatec.gtc.sso.manager.ModuleManager;
import cn.syvatec.gtc.sso.model.builder.ModuleViewBuilder;
import cn.syvatec.gtc.sso.model.entity.Module;
import cn.syvatec.gtc.sso.service.ModuleService;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * 功能模块：按客户端分树
 */
@Service
@Transactional(readOnly = true)
public class ModuleServiceImpl implements ModuleService {

    @Autowired
    private ModuleManager moduleManager;
    @Autowired
    private ElementAuthorityManager elementAuthorityManager;
    @Autowired
    private GradingAuthorityManager gradingAuthorityManager;

    @Override
    @Transactional
    public ModuleDto saveOrUpdate(String id, ModuleDto moduleDto) {
        Module module = ModuleViewBuilder.buildModuleEntity(moduleDto);
        Module old = moduleManager.findById(id);
        if (old != null) {
            // Copying onto the loaded entity while skipping id, creation time and children keeps
            // the stored identity, creation time and child collection; every other property comes
            // from the DTO.
            BeanUtils.copyProperties(module, old, "id", "createAt", "children");
            module = old;
        }
        if (module.getParent() != null) {
            // Reloads the parent by the DTO's parent id, attaching the stored module, or null when
            // no module has that id.
            module.setParent(moduleManager.findById(module.getParent().getId()));
        }
        return ModuleViewBuilder.buildModuleDto(moduleManager.saveOrUpdate(module));
    }

    /**
     * 连同下级模块、元素权限与分级授权一起删除
     */
    @Override
    @Transactional
    public void deleteModule(String id) {
        Module module = moduleManager.findById(id);
        if (module == null) {
            return;
        }
        if (module.getChildren() != null) {
            // The children are copied first because deleting them can change the original
            // collection while it is iterated; children go before their parent, so a chain is
            // removed bottom-up.
            new ArrayList<>(module.getChildren()).forEach(child -> deleteModule(child.getId()));
        }
        // Dependent element and grading authorities are removed before the module record itself.
        elementAuthorityManager.deleteByModuleId(id);
        gradingAuthorityManager.deleteGradingAuthorities(gradingAuthorityManager.findByModule(module));
        moduleManager.deleteModule(id);
    }

    @Override
    public ModuleDto findById(String id) {
        return ModuleViewBuilder.buildModuleDto(moduleManager.findById(id));
    }

    @Override
    public ModuleDto findByCode(String code) {
        return ModuleViewBuilder.buildModuleDto(moduleManager.findByCode(code));
    }

    /**
     * 编码未被其他模块使用时为 true
     */
    @Override
    public boolean validOnlyCode(String id, String code) {
        // An empty id means a new module, so any module with the code conflicts; with an id, that
        // module is excluded, so keeping its own code passes.
        return StringUtils.isEmpty(id) ? moduleManager.findByCode(code) == null
                : moduleManager.findByCodeAndIdNot(code, id) == null;
    }

    /**
     * moduleId 下的模块（无 moduleId 时为根模块）中编码为 operationCode 的，或全部
     */
    @Override
    public List<ModuleDto> listOptModules(String operationCode, String moduleId) {
        // The list is filtered in place below, so the manager must return a modifiable list.
        List<Module> modules = StringUtils.isEmpty(moduleId) ? moduleManager.findRootModules(null) : moduleManager.findJuniorModules(moduleId);
        if (!StringUtils.isEmpty(operationCode)) {
            // With an operation code, only modules whose code equals it remain; without one, the
            // whole level is returned.
            modules.removeIf(module -> !operationCode.equals(module.getCode()));
        }
        return ModuleViewBuilder.buildSortModuleDtos(modules);
    }

    @Override
    public List<ModuleDto> findRootModules(String code) {
        return ModuleViewBuilder.buildSortModuleDtos(moduleManager.findRootModules(code));
    }

    @Override
    public List<ModuleDto> findJuniorModules(String id) {
        return ModuleViewBuilder.buildSortModuleDtos(moduleManager.findJuniorModules(id));
    }

    @Override
    public Page<ModuleDto> queryModules(ModuleDto moduleDto, Pageable pageable) {
        Page<Module> page = moduleManager.queryModules(moduleDto, pageable);
        return new PageImpl<>(ModuleViewBuilder.buildModuleDtos(page.getContent()), pageable, page.getTotalElements());
    }

    @Override
    public List<ModuleDto> findAll() {
        return ModuleViewBuilder.buildSortModuleDtos(moduleManager.findAll());
    }

    /**
     * 各模块的根模块（去重）
     */
    @Override
    public List<ModuleDto> findParentModules(List<Module> modules) {
        Set<Module> roots = new LinkedHashSet<>();
        if (modules != null) {
            for (Module module : modules) {
                Module current = module;
                Set<Module> seen = new LinkedHashSet<>();
                // The seen set stops the climb if parent links loop. Example: A→B→C and D→C both
                // end at C, which is added once.
                while (current.getParent() != null && seen.add(current)) {
                    current = current.getParent();
                }
                roots.add(current);
            }
        }
        return ModuleViewBuilder.buildSortModuleDtos(roots);
    }

    @Override
    public List<ModuleDto> findParentModulesById(List<String> ids) {
        List<Module> modules = new ArrayList<>();
        if (ids != null) {
            ids.forEach(id -> {
                // Unknown ids are dropped instead of failing the call.
                Module module = moduleManager.findById(id);
                if (module != null) {
                    modules.add(module);
                }
            });
        }
        return findParentModules(modules);
    }
}
