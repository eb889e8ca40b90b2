/*
 * Service contract for form elements. It lists elements by model, saves a model's elements,
 * creates or updates one or many elements through DTOs, and fetches elements by ID or by element
 * group.
 */
package cn.syvatec.gtc.formcenter.service;

import cn.syvatec.gtc.formcenter.entity.FormElement;
import cn.syvatec.gtc.formclient.common.dto.FormElementDTO;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;

/**
 * Single-row CRUD is inherited from MyBatis-Plus IService.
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

    /**
     * 批量保存（新增或修改）表单元素
     */
    List<FormElementDTO> saveBatch(List<FormElementDTO> formElementDTOList);

    /**
     * 新增（无ID）或修改表单元素
     */
    FormElementDTO saveOrUpdate(FormElementDTO formElementDTO);

    void delById(String formElementId);

    /**
     * Fetches by primary key and returns a DTO rather than the entity.
     */
    FormElementDTO getById(String formElementId);

    /**
     * 根据元素分组ID获取表单元素
     */
    List<FormElementDTO> getByFormGroupId(String formElementGroupId);
}
