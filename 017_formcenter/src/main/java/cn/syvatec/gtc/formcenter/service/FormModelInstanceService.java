/*
 * Contract for submitting form instances and for listing model instances by model name and ywbsId.
 */
package cn.syvatec.gtc.formcenter.service;

import cn.syvatec.gtc.formcenter.entity.FormModelInstance;
import cn.syvatec.gtc.formclient.common.dto.FormInstanceDTO;
import cn.syvatec.gtc.model.common.result.BaseResult;

import com.baomidou.mybatisplus.service.IService;

/**
 * The lookup wraps its result in BaseResult<Object>, whereas the mapper returns entities directly.
 */
public interface FormModelInstanceService extends IService<FormModelInstance> {
    /**
     * 业务重点实现方法
     * @param formInstanceDTO
     */
    void executeSubmit(FormInstanceDTO formInstanceDTO);

    /**
     * modelName和ywbsId查询模型实例列表
     * @param modelName
     * @param ywbsId
     */
    BaseResult<Object> selectByModelNameAndYwbsId(String modelName, String ywbsId);
}
