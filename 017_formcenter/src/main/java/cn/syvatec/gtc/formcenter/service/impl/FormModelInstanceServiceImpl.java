/*
 * Links a business record (ywbsId) and a form model to one entity instance held by a remote entity
 * CRUD service. Submitting either updates the remote instance already linked to the pair, or
 * creates a new remote instance and stores the link locally. Reading by model name and business id
 * follows the stored link back to the remote service.
 */
package cn.syvatec.gtc.formcenter.service.impl;

import cn.syvatec.gtc.formcenter.entity.FormModel;
import cn.syvatec.gtc.formcenter.entity.FormModelInstance;
import cn.syvatec.gtc.formcenter.exception.ApiException;
import cn.syvatec.gtc.formcenter.mapper.FormModelInstanceMapper;
import cn.syvatec.gtc.formcenter.service.FormModelInstanceService;
import cn.syvatec.gtc.formcenter.service.FormModelService;
import cn.syvatec.gtc.formcenter.utils.UUIDGenerator;
import cn.syvatec.gtc.formclient.common.dto.FormInstanceDTO;
import cn.syvatec.gtc.model.client.EntityCrudClient;
import cn.syvatec.gtc.model.common.result.BaseResult;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description 表单模型实例服务类
 */
@Service
public class FormModelInstanceServiceImpl extends ServiceImpl<FormModelInstanceMapper, FormModelInstance> implements FormModelInstanceService {

    @Autowired
    private EntityCrudClient entityCrudClient;

    @Autowired
    private FormModelService formModelService;

    @Autowired
    private FormModelInstanceMapper formModelInstanceMapper;

    @Override
    public void executeSubmit(FormInstanceDTO formInstanceDTO) {
        // Links are looked up by business id and form model id together; when several match, only
        // the first is used for the update.
        FormModelInstance queryFormModelInstance = new FormModelInstance();
        queryFormModelInstance.setYwbsId(formInstanceDTO.getYwbsId());
        queryFormModelInstance.setFormModelId(formInstanceDTO.getFormModelId());
        List<FormModelInstance> formModelInstanceList = selectList(new EntityWrapper<>(queryFormModelInstance));
        //根据表单模型构建表单模型实例
        String formModelId = formInstanceDTO.getFormModelId();
        FormModel formModel = formModelService.selectById(formModelId);
        // The form model is dereferenced without a check, so formModelId must name an existing
        // model.
        String entityName = formModel.getModelEntity();
        if(CollectionUtils.isNotEmpty(formModelInstanceList)){
            //更新表单模型实例
            entityCrudClient.updateEntity(entityName, formModelInstanceList.get(0).getModelEntityInstanceId(), formInstanceDTO.getData());
        }else{
            //创建表单模型实例
            BaseResult<Object> baseResult = entityCrudClient.createEntity(entityName, formInstanceDTO.getData());
            // On a non-success code nothing is stored locally and ApiException is raised.
            if(baseResult.getCode() != BaseResult.SUCCESS){
                throw new ApiException("构建表单模型失败");
            }else{
                FormModelInstance formModelInstance = new FormModelInstance();
                formModelInstance.setYwbsId(formInstanceDTO.getYwbsId());
                formModelInstance.setFormModelInstanceId(UUIDGenerator.generate());
                formModelInstance.setFormModelId(formInstanceDTO.getFormModelId());
                // The data returned by the create call is kept, in text form, as the remote
                // instance id used by later updates and reads.
                formModelInstance.setModelEntityInstanceId(String.valueOf(baseResult.getData()));
                insert(formModelInstance);
            }
        }
    }

    /**
     * Returns null when no link matches; otherwise reads the remote entity for the first match,
     * passing the model name as the entity name.
     */
    @Override
    public BaseResult<Object> selectByModelNameAndYwbsId(String modelName, String ywbsId){
        List<FormModelInstance> formModelInstanceList = formModelInstanceMapper.selectByModelNameAndYwbsId(modelName, ywbsId);
        if(CollectionUtils.isNotEmpty(formModelInstanceList)){
            FormModelInstance formModelInstance = formModelInstanceList.get(0);
            return entityCrudClient.readEntity(modelName, formModelInstance.getModelEntityInstanceId());
        }
        return null;
    }
}
