package cn.syvatec.gtc.formcenter.service;

import cn.syvatec.gtc.formcenter.entity.FormElementGroup;
import cn.syvatec.gtc.formclient.common.dto.FormElementGroupDTO;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;

/**
 * @ClassName FormElementGroupService
 */
public interface FormElementGroupService extends IService<FormElementGroup> {

    /**
     * 根据表单ID获取数据
     * @return
     */
    List<FormElementGroupDTO> getByFormModelId(String formModelId);

    /**
     * 查询功能
     * */
    List<FormElementGroupDTO> listByDTO(FormElementGroupDTO queryFormElementGroupDTO);

    /**
     * 新加或更新
     * */
    FormElementGroupDTO saveOrUpdate(FormElementGroupDTO formElementGroupDTO);



    /**
     * 删除功能
     * @param formElementGroupId
     * */
    void delById(String formElementGroupId);

    /**
     * 根据ID获取
     * @param formElementGroupId
     * @return
     */
    FormElementGroupDTO getById(String formElementGroupId);


    /**
     * 根据表单模型ID 删除数据
     *
     * @param formModelId
     */
    void delByFormModelId(String formModelId);

    /**
     * 根据表单模型ID查询数据
     *
     * @param formModelId
     * @return
     */
    List<FormElementGroup> listByFormModelId(String formModelId);
}
