/*
 * Declares Module operations: save or update, and deletion by id or by entity list. It also
 * declares lookups by id or code, and navigation from a client's root modules down to the children
 * of a parent id.
 */
package cn.syvatec.gtc.sso.manager;

import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.model.entity.Module;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;

public interface ModuleManager {

    Module saveOrUpdate(Module module);

    void deleteModule(String id);

    void deleteModules(List<Module> modules);

    Module findById(String id);

    Module findByCode(String code);

    /**
     * findByCodeAndIdNot and the two client-and-url finders narrow lookups further, while
     * queryModules pages results driven by a ModuleDto.
     */
    Module findByCodeAndIdNot(String code, String id);

    List<Module> findRootModules(String clientId);

    List<Module> findJuniorModules(String parentId);

    Page<Module> queryModules(ModuleDto moduleDto, Pageable pageable);

    List<Module> findAll();

    List<Module> findByClientIdAndUrlNotNull(String clientId, String url);

    List<Module> findByClientIdAndUrl(String clientId, String url);

    List<Module> findAll(Specification<Module> sp);

}
