/*
 * Stores and reads validation configs for form elements, where each row belongs to one element
 * config and carries a config type: 1 for JS, 2 for regex. The rules themselves are kept as a JSON
 * array string in regConfig, and queryList and saveOrUpdate convert between that string and a list
 * of FormElementJsonConfigDTO. saveOrUpdate and saveJsConfig both delete before inserting, so the
 * list passed in replaces what was stored. They differ in scope: saveOrUpdate clears every row of
 * the element config, while saveJsConfig clears only its type-1 rows.
 */
package cn.syvatec.gtc.formcenter.service.impl;

import cn.syvatec.gtc.formcenter.entity.FormRegConfig;
import cn.syvatec.gtc.formcenter.mapper.FormRegConfigMapper;
import cn.syvatec.gtc.formcenter.service.FormRegConfigService;
import cn.syvatec.gtc.formclient.common.dto.FormElementJsonConfigDTO;
import cn.syvatec.gtc.formclient.common.dto.FormRegConfigDTO;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 正则配置
 */
@Service
public class FormRegConfigServiceImpl extends ServiceImpl<FormRegConfigMapper, FormRegConfig> implements FormRegConfigService {
    /**
     * 配置类型，1js配置，2正则配置
     */
    public static final int CONFIG_TYPE_JS = 1;
    public static final int CONFIG_TYPE_REG = 2;

    /**
     * Serves the custom mapper queries. Deletes, inserts and entity-wrapper selects go through the
     * methods inherited from ServiceImpl.
     */
    @Autowired
    private FormRegConfigMapper formRegConfigMapper;

    @Override
    public List<FormRegConfigDTO> queryList(FormRegConfigDTO formRegConfigDTO) {
        // The DTO acts as a filter for the mapper query. queryById sets only the id on it.
        List<FormRegConfigDTO> formRegConfigDTOList = formRegConfigMapper.queryList(formRegConfigDTO);
        if (CollectionUtils.isNotEmpty(formRegConfigDTOList)) {
            formRegConfigDTOList.stream().forEach(tempDTO -> {
                // A row with a blank regConfig keeps whatever list the mapper left on the DTO.
                // Only non-blank strings are parsed as a JSON array.
                if (StringUtils.isNotBlank(tempDTO.getRegConfig())) {
                    List<FormElementJsonConfigDTO> formElementJsonConfigDTOList = JSON.parseArray(tempDTO.getRegConfig(), FormElementJsonConfigDTO.class);
                    //正则校验
                    tempDTO.setFormElementJsonConfigDTOList(formElementJsonConfigDTOList);
                }
            });
        }
        return formRegConfigDTOList;
    }

    @Override
    public FormRegConfigDTO queryById(String id) {
        // Reuses queryList, so the returned DTO already has its regConfig parsed into the list. If
        // several rows match, only the first is returned; if none match, null is returned.
        FormRegConfigDTO queryFormRegConfigDTO = new FormRegConfigDTO();
        queryFormRegConfigDTO.setFormRegConfigId(id);
        List<FormRegConfigDTO> formRegConfigDTOList = queryList(queryFormRegConfigDTO);
        if (CollectionUtils.isNotEmpty(formRegConfigDTOList)) {
            return formRegConfigDTOList.get(0);
        } else {
            return null;
        }
    }

    @Transactional
    @Override
    public void saveOrUpdate(String formElementConfigId, List<FormRegConfigDTO> formRegConfigDTOList) {
        //先删除
        FormRegConfig delFormRegConfig = new FormRegConfig();
        // The wrapper matches on the fields set on this entity, so every row of this element
        // config is removed, of any config type, before the new list is inserted.
        delFormRegConfig.setFormElementConfigId(formElementConfigId);
        delete(new EntityWrapper<>(delFormRegConfig));
        // With a null or empty list, the delete still runs, so the element config is left with no
        // rows at all.
        if (CollectionUtils.isNotEmpty(formRegConfigDTOList)) {
            List<FormRegConfig> formRegConfigList = Lists.newArrayList();
            formRegConfigDTOList.stream().forEach(formRegConfigDTO -> {
                // A missing or empty rule list is replaced by an empty list. regConfig is then
                // stored as "[]" rather than the text "null".
                List<FormElementJsonConfigDTO> formElementConfigDTOList = CollectionUtils.isNotEmpty(formRegConfigDTO.getFormElementJsonConfigDTOList()) ? formRegConfigDTO.getFormElementJsonConfigDTOList() : new ArrayList<>();
                formRegConfigDTO.setFormElementJsonConfigDTOList(formElementConfigDTOList);
                formRegConfigDTO.setRegConfig(JSON.toJSONString(formRegConfigDTO.getFormElementJsonConfigDTOList()));
                FormRegConfig formRegConfig = new FormRegConfig();
                // The element config id on each row comes from the DTO through the property copy.
                // The method parameter only scopes the delete above.
                BeanUtils.copyProperties(formRegConfigDTO, formRegConfig);
                formRegConfigList.add(formRegConfig);
            });
            if (CollectionUtils.isNotEmpty(formRegConfigList)) {
                insertBatch(formRegConfigList);
            }
        }
    }

    @Transactional
    @Override
    public void saveJsConfig(String formElementConfigId, List<FormRegConfigDTO> formRegConfigDTOList) {
        //先删除
        deleteJsConfigByFormElementConfigId(formElementConfigId);
        if (CollectionUtils.isNotEmpty(formRegConfigDTOList)) {
            List<FormRegConfig> formRegConfigList = new ArrayList<>();
            formRegConfigDTOList.stream().forEach(formRegConfigDTO -> {
                FormRegConfig tempFormRegConfig = new FormRegConfig();
                BeanUtils.copyProperties(formRegConfigDTO, tempFormRegConfig);
                // The id and the type are forced after the copy, so values carried on the DTO for
                // these two fields are overwritten.
                tempFormRegConfig.setFormElementConfigId(formElementConfigId);
                tempFormRegConfig.setConfigType(CONFIG_TYPE_JS);
                formRegConfigList.add(tempFormRegConfig);
            });
            if (CollectionUtils.isNotEmpty(formRegConfigList)) {
                // Insert-or-update by primary key: a DTO with an existing row id updates that row,
                // and the others are inserted.
                insertOrUpdateBatch(formRegConfigList);
            }
        }
    }

    @Override
    public List<FormRegConfig> selectJsConfigListByFormElementConfigId(String formElementConfigId) {
        FormRegConfig queryFormRegConfig = new FormRegConfig();
        // Both the type and the element id are set, so the query matches only JS rows of that
        // element.
        queryFormRegConfig.setConfigType(CONFIG_TYPE_JS);
        queryFormRegConfig.setFormElementConfigId(formElementConfigId);
        return selectList(new EntityWrapper<>(queryFormRegConfig));
    }

    @Override
    public List<FormRegConfig> selectListByFormElementConfigId(String formElementConfigId) {
        FormRegConfig queryFormRegConfig = new FormRegConfig();
        // No type filter is set, so rows of both types are returned. Cloning a form state uses
        // this to copy every config of an element.
        queryFormRegConfig.setFormElementConfigId(formElementConfigId);
        return selectList(new EntityWrapper<>(queryFormRegConfig));
    }

    @Override
    public List<FormRegConfigDTO> selectConfigListByFormElementConfigId(String formElementConfigId) {
        // Returns the mapper's DTOs directly, without the JSON parsing that queryList performs.
        return formRegConfigMapper.selectConfigListByFormElementConfigId(formElementConfigId);
    }

    @Override
    public List<FormRegConfig> listByFormModelId(String formModelId) {
        return formRegConfigMapper.listByFormModelId(formModelId);
    }

    @Override
    public List<FormRegConfig> listByFormViewId(String formViewId) {
        return formRegConfigMapper.listByFormViewId(formViewId);
    }

    private void deleteJsConfigByFormElementConfigId(String formElementConfigId) {
        FormRegConfig queryFormRegConfig = new FormRegConfig();
        queryFormRegConfig.setFormElementConfigId(formElementConfigId);
        queryFormRegConfig.setConfigType(CONFIG_TYPE_JS);
        delete(new EntityWrapper<>(queryFormRegConfig));
    }
}
