/*
 * Delegates operation records to the remote operation manager client, adding only small rules in
 * front of each call. A save picks create or update by whether the record already has an id, and a
 * batch delete skips the client when given nothing. Lookups and the code-uniqueness check pass
 * straight through.
 */
package cn.syvatec.gtc.account.ui.service.impl;

import cn.syvatec.gtc.account.ui.service.OperationService;
import cn.syvatec.gtc.clients.OperationManagerClient;
import cn.syvatec.gtc.sso.domain.dto.OperationDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class OperationServiceImpl implements OperationService {
    @Autowired
    private OperationManagerClient operationManagerClient;

    @Override
    public OperationDto saveOperation(OperationDto operation) {
        // A null or empty id marks a new record, so it is created; any other id is sent as an
        // update.
        if (StringUtils.isEmpty(operation.getId())) {
            return operationManagerClient.createOperation(operation);
        }
        return operationManagerClient.updateOperation(operation);
    }

    @Override
    public boolean deleteOperations(List<String> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return true;
        }
        // Deletes run one per id in list order. If a client call throws, the exception propagates
        // and later ids are not deleted. True is returned without looking at any client result.
        ids.stream().forEach(id -> operationManagerClient.deleteOperation(id));
        return true;
    }

    @Override
    public OperationDto findById(String id) {
        return operationManagerClient.findById(id);
    }

    @Override
    public boolean validOnlyCode(String id, String code) {
        return operationManagerClient.validOnlyCode(id,code);
    }

    @Override
    public List<OperationDto> findAll() {
        return operationManagerClient.findAll();
    }
}
