/*
 * Declares module storage and tree navigation: save or update by id, lookups by id or code, root
 * and junior listings, and paged queries by an example DTO.
 */
package cn.syvatec.gtc.sso.service;

import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.model.entity.Module;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ModuleService {
    ModuleDto saveOrUpdate(String id, ModuleDto moduleDto);

    void deleteModule(String id);

    ModuleDto findById(String id);

    ModuleDto findByCode(String code);

    /**
     * Takes an id together with the code, the same pattern ModuleTypeService and OperationService
     * use.
     */
    boolean validOnlyCode(String id, String code);

    List<ModuleDto> listOptModules(String operationCode, String moduleId);

    /**
     * Root lookup takes a code string, while findJuniorModules takes an id.
     */
    List<ModuleDto> findRootModules(String code);

    List<ModuleDto> findJuniorModules(String id);

    Page<ModuleDto> queryModules(ModuleDto moduleDto, Pageable pageable);

    List<ModuleDto> findAll();

    // 捞取模块节点根元素信息
    List<ModuleDto> findParentModules(List<Module> modules);

    // 通过id值查询父级节点信息
    List<ModuleDto> findParentModulesById(List<String> ids);
}
