/*
 * Module-type repository finding a type by code, or another type holding the code apart from the
 * given id, as a uniqueness check on update.
 */
package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.ModuleType;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * 功能类别jpa
 */
public interface ModuleTypeRepo<M extends ModuleType> extends JpaRepository<ModuleType, String>, JpaSpecificationExecutor<ModuleType> {
    M findByCode(String code);

    M findByCodeAndIdNot(String code, String id);
}
