/*
 * Declares saving, deletion, lookup by id, full listing and an id-with-code check for module
 * types.
 */
package cn.syvatec.gtc.sso.service;

import cn.syvatec.gtc.sso.domain.dto.ModuleTypeDto;

import java.util.List;

public interface ModuleTypeService {
    ModuleTypeDto saveOrUpdate(ModuleTypeDto moduleTypeDto);

    void delete(String id);

    ModuleTypeDto findById(String id);

    boolean validOnlyCode(String id, String code);

    List<ModuleTypeDto> findAll();
}
