package cn.syvatec.gtc.account.ui.service;

import cn.syvatec.gtc.sso.domain.dto.OperationDto;

import java.util.List;

/**
 * @description 权限（操作、如：新增、删除、导入、导出）
 */
public interface OperationService {

    /**
     * @description 保存操作(创建/更新)
     * @param operationDto
     * @return OperationDto
     */
    OperationDto saveOperation(OperationDto operationDto);

    /**
     * @description 删除操作
     * @param ids
     * @return boolean
     */
    boolean deleteOperations(List<String> ids);

    /**
     * @description 查找操作
     * @param id
     * @return OperationDto
     */
    OperationDto findById(String id);

    /**
     * @description 校验code是否可用
     * @param id
     * @param code
     * @return boolean
     */
    boolean validOnlyCode(String id, String code);

    /**
     * @description 查找所有的操作
     * @return List<OperationDto>
     */
    List<OperationDto> findAll();
}
