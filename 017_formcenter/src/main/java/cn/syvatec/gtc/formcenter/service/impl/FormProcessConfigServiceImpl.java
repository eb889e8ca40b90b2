/*
 * Saves a process-instance configuration: one JSON array of element configs per form state,
 * process instance and optional children key. saveOrUpdate updates the first matching row, or
 * inserts a new row with a generated id when none match.
 */
package cn.syvatec.gtc.formcenter.service.impl;

import cn.syvatec.gtc.formcenter.entity.FormProcessConfig;
import cn.syvatec.gtc.formcenter.exception.ApiException;
import cn.syvatec.gtc.formcenter.mapper.FormProcessConfigMapper;
import cn.syvatec.gtc.formcenter.service.FormProcessConfigService;
import cn.syvatec.gtc.formcenter.utils.UUIDGenerator;
import cn.syvatec.gtc.formclient.common.dto.FormElementConfigDTO;
import cn.syvatec.gtc.formclient.common.dto.FormProcessConfigDTO;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 流程配置实现类
 */
@Service
public class FormProcessConfigServiceImpl extends ServiceImpl<FormProcessConfigMapper, FormProcessConfig> implements FormProcessConfigService {
    /**
     * 保存或更新实例配置
     *
     * @param formProcessConfigDTO 实例配置传输对象
     */
    @Override
    @Transactional
    public void saveOrUpdate(FormProcessConfigDTO formProcessConfigDTO) {
        String formStateId = formProcessConfigDTO.getFormStateId();
        String processInsId = formProcessConfigDTO.getProcessInsId();
        String childrenKey = formProcessConfigDTO.getChildrenKey();
        // A null or empty list is stored as an empty JSON array "[]" rather than "null".
        List<FormElementConfigDTO> formElementConfigDTOList = CollectionUtils.isNotEmpty(formProcessConfigDTO.getFormElementConfigDTOList()) ? formProcessConfigDTO.getFormElementConfigDTOList() : Lists.newArrayList();
        if (!StringUtils.isBlank(formStateId) && !StringUtils.isBlank(processInsId)) {
            FormProcessConfig queryFormProcessConfig = new FormProcessConfig();
            queryFormProcessConfig.setFormStateId(formStateId);
            queryFormProcessConfig.setProcessInsId(processInsId);
            EntityWrapper<FormProcessConfig> formProcessConfigEntityWrapper = new EntityWrapper<>(queryFormProcessConfig);
            // A blank children key matches only rows whose children_key is NULL, so keyed and
            // unkeyed configs for the same state and instance stay separate; the key set on the
            // entity below is still used because the wrapper was built from that entity.
            if (StringUtils.isBlank(childrenKey)) {
                formProcessConfigEntityWrapper.isNull("children_key");
            } else {
                queryFormProcessConfig.setChildrenKey(childrenKey);
            }
            List<FormProcessConfig> formProcessConfigList = selectList(formProcessConfigEntityWrapper);
            if (CollectionUtils.isNotEmpty(formProcessConfigList)) {
                // If several rows match, only the first is updated, and only its processInsConfig
                // changes; other DTO fields are ignored on this path.
                FormProcessConfig formProcessConfig = formProcessConfigList.get(0);
                formProcessConfig.setProcessInsConfig(JSON.toJSONString(formElementConfigDTOList));
                updateById(formProcessConfig);
            } else {
                FormProcessConfig formProcessConfig = new FormProcessConfig();
                // On insert all matching DTO fields are copied first, then the id and the JSON are
                // set so they override anything copied.
                BeanUtils.copyProperties(formProcessConfigDTO, formProcessConfig);
                formProcessConfig.setFormProcessConfigId(UUIDGenerator.generate());
                formProcessConfig.setProcessInsConfig(JSON.toJSONString(formElementConfigDTOList));
                insert(formProcessConfig);
            }
        } else {
            // Both the state id and the process instance id are required; a blank value for either
            // one rejects the call before any query runs.
            throw new ApiException("stateId和processInsId不允许为空");
        }
    }
}
