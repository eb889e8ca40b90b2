package cn.syvatec.gtc.formcenter.service;

import cn.syvatec.gtc.formcenter.entity.FormElementConfig;
import cn.syvatec.gtc.formclient.common.dto.FormElementConfigDTO;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;

/**
 * Element configuration can be looked up by model, view or view state. batchUpdate takes a single
 * DTO, so a whole batch travels in one object.
 */
public interface FormElementConfigService extends IService<FormElementConfig> {

    /**
     * 根据表单模型ID获取表单元素配置信息
     * @param formModelId 表单模型ID
     * @return 表单元素配置列表
     */
    List<FormElementConfig> listByFormModelId(String formModelId);

    /**
     * 根据视图ID获取表单元素配置信息
     * @param formViewId 视图ID
     * @return 表单元素配置列表
     */
    List<FormElementConfig> listByFormViewId(String formViewId);

    /**
     * 根据视图状态ID获取表单元素配置信息
     * @param formStateId
     */
    List<FormElementConfig> listByFormStateId(String formStateId);
    

    /**
     * 批量更新表单元素配置信息
     * @param formElementConfigDTO 配置元素模型信息
     */
    void batchUpdate(FormElementConfigDTO formElementConfigDTO);

}
