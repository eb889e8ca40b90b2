package cn.syvatec.gtc.formcenter.service;

import cn.syvatec.gtc.formcenter.entity.FormRegConfig;
import cn.syvatec.gtc.formclient.common.dto.FormRegConfigDTO;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;

/**
 * Two save paths share the element configuration ID as key: saveOrUpdate for registration or JS
 * configuration, and saveJsConfig for client-side JS only. Reads by that ID come in three forms:
 * JS-only entities, entities of either kind, and DTOs. queryList and queryById also return DTOs.
 */
public interface FormRegConfigService extends IService<FormRegConfig> {

    /**
     * 查询二次配置信息
     *
     * @param formRegConfigDTO
     */
    List<FormRegConfigDTO> queryList(FormRegConfigDTO formRegConfigDTO);

    /**
     * 根据ID查询二次配置信息
     * @param id
     */
    FormRegConfigDTO queryById(String id);

    /**
     * 保存或修改注册或调用JS配置
     * @param formElementConfigId
     * @param formRegConfigDTOList
     */
    void saveOrUpdate(String formElementConfigId,List<FormRegConfigDTO> formRegConfigDTOList);

    /**
     * 保存或者更新客户端JS配置
     * @param formElementConfigId
     * @param formRegConfigDTOList
     */
    void saveJsConfig(String formElementConfigId,List<FormRegConfigDTO> formRegConfigDTOList);

    /**
     * 根据元素配置ID获取JS配置信息
     * @param formElementConfigId
     */
    List<FormRegConfig> selectJsConfigListByFormElementConfigId(String formElementConfigId);

    /**
     * 根据元素配置ID获取JS或者注册方法
     * @param formElementConfigId
     */
    List<FormRegConfig> selectListByFormElementConfigId(String formElementConfigId);

    /**
     * 根据元素配置ID获取JS或者注册方法配置信息
     * @param formElementConfigId
     */
    List<FormRegConfigDTO> selectConfigListByFormElementConfigId(String formElementConfigId);

    /**
     * 根据表单模型ID获取动态配置
     * @param formModelId 表单模型ID
     * @return 动态配置信息
     */
    List<FormRegConfig> listByFormModelId(String formModelId);

    /**
     * 根据表单视图ID获取动态配置
     * @param formViewId 表单视图ID
     * @return 动态配置信息
     */
    List<FormRegConfig> listByFormViewId(String formViewId);
}
