package cn.syvatec.gtc.account.ui.service;

import cn.syvatec.gtc.sso.domain.dto.ModuleTypeDto;

import java.util.List;

/**
 * @Description 资源类型
 */
public interface ModuleTypeService {
    /**
     * 保存资源类型
     *
     * @param moduleTypeDto
     * @return moduleTypeDto
     */
    ModuleTypeDto save(ModuleTypeDto moduleTypeDto);

    /**
     * 删除资源类型
     *
     * @param ids
     * @return
     * */
    boolean delete(List<String> ids);

    /**
     *  根据id查询资源类型
     * @return ModuleTypeDto
     */
    ModuleTypeDto findById(String id);

    /**
     * @description 校验code是否可用
     * @param id
     * @param code
     * @return boolean
     */
    boolean validOnlyCode(String id, String code);

    /**
     * @description 查询所有的资源类型
     * @return List<ModuleTypeDto>
     */
    List<ModuleTypeDto> findAll();
}
