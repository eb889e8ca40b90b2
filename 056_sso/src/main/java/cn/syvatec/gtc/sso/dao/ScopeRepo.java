/*
 * Scope repository: finds scopes by one name or a set of names and unlinks a scope from every
 * client through gt_client_scopes_ref.
 */
package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.Scope;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface ScopeRepo<S extends Scope> extends JpaRepository<S, String>, JpaSpecificationExecutor<S> {
    /**
     * Names matching none of the given values are skipped, so the result may be shorter than the
     * input.
     */
    List<S> findByNameIn(Iterable<String> name);

    S findByName(String scopeName);

    /**
     * Removes the scope from all clients in one native statement, rolled back on any exception.
     */
    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_client_scopes_ref WHERE scope_id = ?1", nativeQuery = true)
    void deleteScopeRef(String scopeId);
}
