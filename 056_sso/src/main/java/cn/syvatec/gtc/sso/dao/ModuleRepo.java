/*
 * Module (function) repository: lookups by code, top-level modules with no parent, and matching of
 * a client's modules by HTTP method or URL.
 */
package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.Module;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * 功能信息jpa
 */
public interface ModuleRepo<M extends Module> extends JpaRepository<Module, String>, JpaSpecificationExecutor<Module> {
    /**
     * Finds a different module already using the code, excluding the given id, so an update can
     * check that codes stay unique.
     */
    M findByCodeAndIdNot(String code, String id);

    M findByCode(String code);

    List<M> findByClientIdAndParentIsNull(String clientId);

    List<M> findByParentIsNull();

    /**
     * Only modules of the client with this method and a non-null url are returned.
     */
    List<M> findByClientIdAndMethodAndUrlIsNotNull(String clientId, String method);

    /**
     * The url is handed to LIKE as given, so callers must add any % wildcards themselves.
     */
    List<M> findByClientIdAndUrlLike(String clientId, String url);
}
