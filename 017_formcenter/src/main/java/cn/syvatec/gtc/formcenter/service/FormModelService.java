package cn.syvatec.gtc.formcenter.service;

import cn.syvatec.gtc.formcenter.entity.FormModel;
import cn.syvatec.gtc.formclient.common.dto.BasePageDTO;
import cn.syvatec.gtc.formclient.common.dto.FormModelDTO;
import cn.syvatec.gtc.formclient.common.dto.PageInfo;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;

/**
 * saveFormModel is overloaded: the entity form returns nothing, and the DTO form returns a DTO.
 * Batch save and batch delete report success as a boolean, while single delete and update return
 * void. cloneByModelId takes the source ID and the model to create.
 */
public interface FormModelService extends IService<FormModel> {

    /**
     * 保存表单模型信息
     * @param formModel 表单模型信息
     */
    void saveFormModel(FormModel formModel);

    /**
     * 保存表单模型信息
     * @param formModelDTO 表单模型信息
     */
    FormModelDTO saveFormModel(FormModelDTO formModelDTO);

    /**
     * 批量保存表单模型信息
     * @param formModelDTOList 表单模型信息
     * return 保存结果
     */
    boolean batchSaveFormModel(List<FormModelDTO> formModelDTOList);

    /**
     * 分页查询表单模型定义信息
     * @param pageInfo 页信息
     * @param formModelDTO 查询参数
     * @return 集合
     */
    BasePageDTO<FormModel> listByPage(PageInfo pageInfo, FormModelDTO formModelDTO);

    /**
     * 表单模型全量列表
     * @param formModelDTO
     */
    List<FormModelDTO> listAll(FormModelDTO formModelDTO);

    /**
     * 删除表单模型
     * @param formModel
     */
    void deleteModel(FormModel formModel);

    /**
     * 批量删除表单模型
     * @param formModelIds
     */
    boolean batchDeleteModel(List<String> formModelIds);

    /**
     * 更新表单模型信息
     * @param formModelDTO
     */
    void updateFormModel(FormModelDTO formModelDTO);

    /**
     * 复制表单模型信息
     * @param formModelId
     * @param formModel
     */
    void cloneByModelId(String formModelId,FormModel formModel);
}
