package cn.syvatec.gtc.account.ui.service;

import cn.syvatec.gtc.sso.domain.dto.ModuleDto;

import java.util.List;

/**
 * @description 模块相关接口定义 符合一般性命名规范
 */
public interface ModuleService {

    /**
     * 保存模块信息
     *
     * @param moduleDto
     * @return moduleDto
     */
    ModuleDto saveModule(ModuleDto moduleDto);

    /**
     * 删除模块
     *
     * @param ids
     */
    void deleteModules(List<String> ids);

    /**
     * 查找某个模块
     *
     * @param id
     * @return moduleDto
     */
    ModuleDto getModuleById(String id);

    /**
     *  校验code是否可用
     *
     * @param id
     * @param code
     * @return boolean
     */
    boolean validOnlyCode(String id, String code);

    /**
     * 加载整棵数结构
     * @param pid 父id
     * @param clientId
     * @return List<ModuleDto>
     */
    List<ModuleDto> treeSearch(String pid,String clientId);

    /**
     *  查询模块类型
     * @return List
     */
    List<ModuleDto> findModuleTypes();
}
