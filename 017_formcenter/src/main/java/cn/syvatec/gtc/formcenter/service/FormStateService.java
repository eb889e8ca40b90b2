package cn.syvatec.gtc.formcenter.service;

import cn.syvatec.gtc.formcenter.entity.FormState;
import cn.syvatec.gtc.formclient.common.dto.BasePageDTO;
import cn.syvatec.gtc.formclient.common.dto.FormStateDTO;
import cn.syvatec.gtc.formclient.common.dto.PageInfo;
import cn.syvatec.gtc.formclient.common.result.TreeModel;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;

/**
 * Lookups by model or view ID also include related states, not only the view's own. There are two
 * deletes, one by entity and one by ID. save and editPatchState take a DTO, while listByPage
 * filters with the entity. selectTree needs both the view id and the category id.
 */
public interface FormStateService extends IService<FormState> {

    /**
     * 分页查询
     * @param pageInfo
     * @param formState
     */
    BasePageDTO<FormState> listByPage(PageInfo pageInfo, FormState formState);

    /**
     * 新增视图状态
     * @param formState
     */
    void save(FormStateDTO formState);

    /**
     * 查询树
     * @param formViewId
     * @param categoryId
     */
    List<TreeModel> selectTree(String formViewId, String categoryId);

    /**
     * 删除视图状态
     * @param formState
     */
    void deleteState(FormState formState);

    /**
     * 编辑视图状态
     * @param formState
     */
    void editPatchState(FormStateDTO formState);

    /**
     * 删除视图状态
     * @param id
     */
    void deleteStateById(String id);

    /**
     * 根据视图key查询视图状态
     * @param formViewKey
     */
    List<FormStateDTO> selectByFormViewKey(String formViewKey);

    /**
     * 根据模型ID获取所有表单视图状态(包括被关联状态)
     * @param formModelId
     */
    List<FormState> listByFormModelId(String formModelId);

    /**
     * 根据表单视图ID获取所有表单视图状态(包括被关联状态)
     * @param formViewId
     */
    List<FormState> listByFormViewId(String formViewId);

    /**
     * 根据元素配置ID获取主状态视图
     * @param formElementConfigId
     */
    FormState selectByFormElementConfigId(String formElementConfigId);

    /**
     * 复制视图状态
     * @param id
     */
    void cloneByFormStateId(String id);
}
