/*
 * Declares save-or-update, delete, lookup by id, full listing and an id-with-code check for
 * operations.
 */
package cn.syvatec.gtc.sso.service;

import cn.syvatec.gtc.sso.domain.dto.OperationDto;

import java.util.List;

public interface OperationService {
    OperationDto saveOrUpdate(OperationDto operationDto);

    void delete(String id);

    OperationDto findById(String id);

    boolean validOnlyCode(String id, String code);

    List<OperationDto> findAll();
}
