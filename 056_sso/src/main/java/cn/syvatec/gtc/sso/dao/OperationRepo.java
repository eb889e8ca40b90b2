/*
 * Operation repository: finds operations by code or a set of codes, and unlinks one operation from
 * every authority through the gt_authority_operation_ref table.
 */
package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.Operation;

import java.util.Collection;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

/**
 * 操作jpa
 */
public interface OperationRepo<O extends Operation> extends JpaRepository<Operation, String>, JpaSpecificationExecutor<Operation> {
    /**
     * Deletes the operation's links to all authorities in one native statement, within a
     * transaction that rolls back on any exception.
     */
    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_authority_operation_ref WHERE operation_id = ?1", nativeQuery = true)
    void deleteAuthoritiesOpt(String optId);

    O findByCode(String code);

    /**
     * Non-null result means another operation, not the one with this id, already holds the code.
     */
    O findByCodeAndIdNot(String code, String id);

    List<O> findByCodeIn(Collection<String> codes);
}
