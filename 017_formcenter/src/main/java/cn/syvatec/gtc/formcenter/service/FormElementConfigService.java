/*
 * Service contract for element configs, which are read by model, view or state ID and changed one
 * at a time, once per state in a list, or in bulk. Configs in a state are told apart by element
 * and children_key, and two methods clean up duplicates of that triple. As documented,
 * updateFirstRepeatData must run before deleteFirstRepeatData. Run the other way round, the last
 * record is already gone and its element type cannot reach the surviving first record.
 */
package cn.syvatec.gtc.formcenter.service;

import cn.syvatec.gtc.formcenter.entity.FormElementConfig;
import cn.syvatec.gtc.formclient.common.dto.FormElementConfigDTO;
import cn.syvatec.gtc.formclient.common.dto.FormElementConfigGroupDTO;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;

/**
 * Single-row CRUD comes from MyBatis-Plus IService, and the methods below add lookups and bulk
 * edits.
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

    /**
     * 表单状态的元素配置，按元素分组
     */
    List<FormElementConfigGroupDTO> getByFormStateIdWithConfigGroup(String formStateId);

    /**
     * 将表单状态下children_key为sourceKey的配置改为targetKey
     */
    void changeChildrenKey(String formStateId, String sourceKey, String targetKey);

    /**
     * Deletes by the same state and children_key pair that changeChildrenKey rewrites.
     */
    void deleteByChildrenKeyAndStateId(String formStateId, String childrenKey);

    /**
     * 为formStateIdList中每个表单状态新增一条元素配置
     */
    void saveBatch(FormElementConfigDTO formElementConfigDTO);

    /**
     * 新增（无ID）或修改元素配置
     */
    void saveOrUpdate(FormElementConfigDTO formElementConfigDTO);

    /**
     * Removes one config by its primary key.
     */
    void delById(String formElementConfigId);

    /**
     * 逐个执行batchUpdate
     */
    void batchUpdateList(List<FormElementConfigDTO> formElementConfigDTOList);

    /**
     * 同一元素、状态、children_key重复的配置：第一条取最后一条的元素类型
     */
    void updateFirstRepeatData();

    /**
     * 同一元素、状态、children_key重复的配置：只留第一条
     */
    void deleteFirstRepeatData();
}
