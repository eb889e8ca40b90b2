package cn.syvatec.gtc.formcenter.service.impl;

import cn.syvatec.gtc.formcenter.entity.FormElementConfig;
import cn.syvatec.gtc.formcenter.mapper.FormElementConfigMapper;
import cn.syvatec.gtc.formcenter.service.FormElementConfigService;
import cn.syvatec.gtc.formcenter.service.FormElementService;
import cn.syvatec.gtc.formcenter.utils.UUIDGenerator;
import cn.syvatec.gtc.formclient.common.dto.FormElementConfigDTO;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description 表单模型元素配置服务类
 */
@Service
public class FormElementConfigServiceImpl extends ServiceImpl<FormElementConfigMapper, FormElementConfig> implements FormElementConfigService {
    @Autowired
    private FormElementConfigMapper formElementConfigMapper;

    @Autowired
    private FormElementService formElementService;

    @Override
    public List<FormElementConfig> listByFormModelId(String formModelId){
        return formElementConfigMapper.listByFormModelId(formModelId);
    }

    @Override
    public List<FormElementConfig> listByFormViewId(String formViewId){
        return formElementConfigMapper.listByFormViewId(formViewId);
    }

    /**
     * Non-null fields of the probe entity become equality conditions, so this returns the configs
     * whose form state id matches.
     */
    @Override
    public List<FormElementConfig> listByFormStateId(String formStateId) {
        FormElementConfig queryFormElementConfig = new FormElementConfig();
        queryFormElementConfig.setFormstateId(formStateId);
        List<FormElementConfig> formElementConfigList = selectList(new EntityWrapper<>(queryFormElementConfig));
        return formElementConfigList;
    }

    /**
     * For each form state, this sets the element type on the element's existing configs, or
     * creates a config when there are none. It runs as one transaction, so a failure rolls back
     * the changes for every state. A null or empty state list changes nothing.
     */
    @Override
    @Transactional
    public void batchUpdate(FormElementConfigDTO formElementConfigDTO) {
        String formElementId = formElementConfigDTO.getFormElementId();
        List<String> formStateIdList = formElementConfigDTO.getFormStateIdList();
        String formElementType = formElementConfigDTO.getFormElementType();
        String childrenKey = formElementConfigDTO.getChildrenKey();

        FormElementConfig queryFormElementConfig = new FormElementConfig();
        queryFormElementConfig.setFormElementId(formElementId);
        // A blank children key is left off the query, so it matches configs of this element with
        // any children key.
        if (StringUtils.isNotBlank(childrenKey)) {
            queryFormElementConfig.setChildrenKey(childrenKey);
        }
        if (CollectionUtils.isNotEmpty(formStateIdList)) {
            formStateIdList.stream().forEach(formStateId -> {
                // The same probe object is reused, and only the state id changes between
                // iterations.
                queryFormElementConfig.setFormstateId(formStateId);
                List<FormElementConfig> formElementConfigList = selectList(new EntityWrapper<>(queryFormElementConfig));
                if(CollectionUtils.isNotEmpty(formElementConfigList)){
                    if (CollectionUtils.isNotEmpty(formElementConfigList)) {
                        formElementConfigList.stream().forEach(formElementConfig -> {
                            // Only rows whose type differs are written.
                            if (!StringUtils.equals(formElementConfig.getFormElementType(), formElementType)) {
                                formElementConfig.setFormElementType(formElementType);
                                updateById(formElementConfig);
                            }
                        });
                    }
                }else{
                    // Nothing is inserted without a children key, so a blank key can only update
                    // existing rows. A repeated state id finds the row inserted earlier in this
                    // transaction and does not insert it again.
                    if(StringUtils.isNotBlank(childrenKey)){
                        String formElementConfigId = UUIDGenerator.generate();
                        FormElementConfig formElementConfig = new FormElementConfig();
                        formElementConfig.setFormElementConfigId(formElementConfigId);
                        formElementConfig.setFormElementId(formElementId);
                        formElementConfig.setFormElementType(formElementType);
                        formElementConfig.setFormstateId(formStateId);
                        formElementConfig.setChildrenKey(childrenKey);
                        insert(formElementConfig);
                    }
                }
            });
        }
    }

}
