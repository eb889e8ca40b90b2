/*
 * Wraps the operation repository in a Spring service whose public methods each run in a
 * transaction, and passes most calls straight to the repository. It adds only guards: looking up
 * an empty id returns null without querying, and an empty code collection returns a new empty list
 * instead of sending an IN query.
 */
package cn.syvatec.gtc.sso.manager.impl;

import cn.syvatec.gtc.sso.dao.OperationRepo;
import cn.syvatec.gtc.sso.manager.OperationManager;
import cn.syvatec.gtc.sso.model.entity.Operation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
@Transactional
public class OperationManagerImpl implements OperationManager {

    @Autowired
    private OperationRepo<Operation> operationRepo;

    @Override
    public Operation saveOrUpdate(Operation operation) {
        return operationRepo.save(operation);
    }

    @Override
    public void delete(String id) {
        // deleteAuthoritiesOpt runs for the id before deleteById. Both calls share the class-level
        // transaction, so a runtime failure in either rolls back the other.
        operationRepo.deleteAuthoritiesOpt(id);
        operationRepo.deleteById(id);
    }

    @Override
    public Operation findById(String id) {
        return StringUtils.isEmpty(id) ? null : operationRepo.findById(id).orElse(null);
    }

    @Override
    public Operation findByCode(String code) {
        return operationRepo.findByCode(code);
    }

    @Override
    public Operation findByCodeAndIdNot(String code, String id) {
        return operationRepo.findByCodeAndIdNot(code, id);
    }

    @Override
    public List<Operation> findAll() {
        return operationRepo.findAll();
    }

    @Override
    public List<Operation> findByCodeIn(Collection<String> codes) {
        if (CollectionUtils.isEmpty(codes)) {
            return new ArrayList<>();
        }
        return operationRepo.findByCodeIn(codes);
    }
}
