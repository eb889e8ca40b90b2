/*
 * Thin service over operations: it converts DTOs to entities and back through the view builder and
 * delegates storage and code lookups to the manager. Writes run in read-write transactions and
 * reads stay read-only.
 */
package cn.syvatec.gtc.sso.service.impl;

import cn.syvatec.gtc.sso.domain.dto.OperationDto;
import cn.syvatec.gtc.sso.manager.OperationManager;
import cn.syvatec.gtc.sso.model.builder.OperationViewBuilder;
import cn.syvatec.gtc.sso.service.OperationService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service
@Transactional(readOnly = true)
public class OperationServiceImpl implements OperationService {

    @Autowired
    private OperationManager operationManager;

    @Override
    @Transactional
    public OperationDto saveOrUpdate(OperationDto operationDto) {
        // No stored record is loaded here; the entity built from the DTO goes straight to the
        // manager.
        return OperationViewBuilder.buildOperationRecord(operationManager.saveOrUpdate(OperationViewBuilder.buildOperationEntity(operationDto)));
    }

    @Override
    @Transactional
    public void delete(String id) {
        operationManager.delete(id);
    }

    @Override
    public OperationDto findById(String id) {
        return OperationViewBuilder.buildOperationRecord(operationManager.findById(id));
    }

    /**
     * 编码未被其他操作使用时为 true
     */
    @Override
    public boolean validOnlyCode(String id, String code) {
        // An empty id means a new operation, so any existing use of the code conflicts; otherwise
        // the operation with that id is excluded from the check.
        return StringUtils.isEmpty(id) ? operationManager.findByCode(code) == null
                : operationManager.findByCodeAndIdNot(code, id) == null;
    }

    @Override
    public List<OperationDto> findAll() {
        return OperationViewBuilder.buildOperationRecords(operationManager.findAll());
    }
}
