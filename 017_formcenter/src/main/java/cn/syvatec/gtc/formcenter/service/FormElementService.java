package cn.syvatec.gtc.formcenter.service;

import cn.syvatec.gtc.formcenter.entity.FormElement;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;

/**
 * This two-argument save sits beside IService's own save methods. It takes the owning model ID
 * alongside the elements.
 */
public interface FormElementService extends IService<FormElement> {

    /**
     * 根据表单模型ID获取表单元素信息
     * @param formModelId 表单模型ID
     * @return 表单元素信息
     */
    List<FormElement> listByFormModelId(String formModelId);

    /**
     * 批量保存表单元素信息
     * @param formModelId 表单模型ID
     * @param formElementList 表单元素信息
     */
    void save(String formModelId, List<FormElement> formElementList);
}
