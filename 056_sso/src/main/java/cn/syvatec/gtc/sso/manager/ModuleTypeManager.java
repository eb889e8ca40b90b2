/*
 * Declares ModuleType save or update, deletion by id, lookups by id, by code or by code excluding
 * an id, and listing all.
 */
package cn.syvatec.gtc.sso.manager;

import cn.syvatec.gtc.sso.model.entity.ModuleType;

import java.util.List;

public interface ModuleTypeManager {

    ModuleType saveOrUpdate(ModuleType moduleType);

    void delete(String id);

    ModuleType findById(String id);

    ModuleType findByCode(String code);

    ModuleType findByCodeAndIdNot(String code, String id);

    List<ModuleType> findAll();
}
