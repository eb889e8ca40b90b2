/*
 * Declares Operation save or update, deletion by id, lookups by id, by code, by code excluding an
 * id or by a collection of codes, and listing all.
 */
package cn.syvatec.gtc.sso.manager;

import cn.syvatec.gtc.sso.model.entity.Operation;

import java.util.Collection;
import java.util.List;

public interface OperationManager {

    Operation saveOrUpdate(Operation operation);

    void delete(String id);

    Operation findById(String id);

    Operation findByCode(String code);

    Operation findByCodeAndIdNot(String code, String id);

    List<Operation> findAll();

    List<Operation> findByCodeIn(Collection<String> codes);

}
