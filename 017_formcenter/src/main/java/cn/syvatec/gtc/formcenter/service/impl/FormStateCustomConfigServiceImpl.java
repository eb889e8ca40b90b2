/*
 * Provides create, read, update and delete for custom configuration records attached to a form
 * state. saveOrUpdate refuses a DTO without a formStateId, inserts a new record under a generated
 * UUID when the id is blank, and otherwise loads and updates the existing record. It returns the
 * same DTO instance it was given, refreshed from the saved entity. Lookups go through the mapper's
 * listByDTO with a query DTO.
 */
package cn.syvatec.gtc.formcenter.service.impl;

import cn.syvatec.gtc.formcenter.entity.FormStateCustomConfig;
import cn.syvatec.gtc.formcenter.exception.ApiException;
import cn.syvatec.gtc.formcenter.mapper.FormStateCustomConfigMapper;
import cn.syvatec.gtc.formcenter.service.FormStateCustomConfigService;
import cn.syvatec.gtc.formcenter.utils.BeanUtils;
import cn.syvatec.gtc.formcenter.utils.UUIDGenerator;
import cn.syvatec.gtc.formclient.common.dto.FormStateCustomConfigDTO;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FormStateCustomConfigServiceImpl extends ServiceImpl<FormStateCustomConfigMapper, FormStateCustomConfig> implements FormStateCustomConfigService {

    @Autowired
    private FormStateCustomConfigMapper formStateCustomConfigMapper;

    @Override
    public List<FormStateCustomConfigDTO> getByFormStateId(String formStateId) {
        FormStateCustomConfigDTO queryFormStateCustomConfigDTO = new FormStateCustomConfigDTO();
        queryFormStateCustomConfigDTO.setFormStateId(formStateId);
        // The query DTO sets only formStateId before it is passed to the mapper.
        return listByDTO(queryFormStateCustomConfigDTO);
    }

    @Override
    public List<FormStateCustomConfigDTO> listByDTO(FormStateCustomConfigDTO queryFormStateCustomConfigDTO) {
        return formStateCustomConfigMapper.listByDTO(queryFormStateCustomConfigDTO);
    }

    @Override
    public FormStateCustomConfigDTO saveOrUpdate(FormStateCustomConfigDTO formStateCustomConfigDTO) {
        // The id is read before validation and copying, and its blankness alone decides between
        // insert and update.
        String formStateCustomConfigId = formStateCustomConfigDTO.getFormStateCustomConfigId();
        checkDate(formStateCustomConfigDTO);
        FormStateCustomConfig formStateCustomConfig;
        if (StringUtils.isBlank(formStateCustomConfigId)) {
            //新建
            formStateCustomConfig = new FormStateCustomConfig();
            BeanUtils.copyProperties(formStateCustomConfigDTO, formStateCustomConfig);
            // This is set after the copy, so the generated id replaces the blank one from the DTO.
            formStateCustomConfig.setFormStateCustomConfigId(UUIDGenerator.generate());
            insert(formStateCustomConfig);
        } else {
            //修改
            formStateCustomConfig = selectById(formStateCustomConfigId);
            if (formStateCustomConfig == null) {
                // An id that is not blank but has no row fails with "record does not exist"
                // instead of being inserted.
                throw new ApiException("记录不存在");
            }
            BeanUtils.copyProperties(formStateCustomConfigDTO, formStateCustomConfig);
            updateById(formStateCustomConfig);

        }

        // The entity is copied back into the caller's own DTO, so after an insert the caller's
        // object holds the generated id.
        BeanUtils.copyProperties(formStateCustomConfig, formStateCustomConfigDTO);

        return formStateCustomConfigDTO;
    }

    @Override
    public void delById(String formStateCustomConfigId) {
        // This deletes directly by primary key, with no checks first.
        deleteById(formStateCustomConfigId);
    }

    private void checkDate(FormStateCustomConfigDTO formStateCustomConfigDTO) {
        //校验formstateId不为空
        if (StringUtils.isBlank(formStateCustomConfigDTO.getFormStateId())) {
            throw new ApiException("statid不允许为空");
        }
    }
}
