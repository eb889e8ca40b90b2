/*
 * Manages form element groups: reads go through the mapper's listByDTO query, which returns DTOs,
 * while writes use the inherited ServiceImpl methods on the entity. saveOrUpdate copies the DTO
 * onto an entity and then copies the saved entity back, so callers pass a DTO in and get a DTO
 * out. Deleting one group first asks FormElementService for its elements and refuses if any
 * remain. Removal by form model ID goes straight to the mapper with no such check.
 */
package cn.syvatec.gtc.formcenter.service.impl;

import cn.syvatec.gtc.formcenter.entity.FormElementGroup;
import cn.syvatec.gtc.formcenter.exception.ApiException;
import cn.syvatec.gtc.formcenter.mapper.FormElementGroupMapper;
import cn.syvatec.gtc.formcenter.service.FormElementGroupService;
import cn.syvatec.gtc.formcenter.service.FormElementService;
import cn.syvatec.gtc.formcenter.utils.BeanUtils;
import cn.syvatec.gtc.formcenter.utils.UUIDGenerator;
import cn.syvatec.gtc.formclient.common.dto.FormElementDTO;
import cn.syvatec.gtc.formclient.common.dto.FormElementGroupDTO;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @ClassName FormElementGroupServiceImpl
 */
@Service
public class FormElementGroupServiceImpl extends ServiceImpl<FormElementGroupMapper, FormElementGroup> implements FormElementGroupService {

    @Autowired
    private FormElementGroupMapper formElementGroupMapper;

    @Autowired
    private FormElementService formElementService;


    @Override
    public List<FormElementGroupDTO> getByFormModelId(String formModelId) {
        // Reuses listByDTO with only the form model ID set on the query DTO.
        FormElementGroupDTO queryFormElementGroupDTO = new FormElementGroupDTO();
        queryFormElementGroupDTO.setFormModelId(formModelId);
        return this.listByDTO(queryFormElementGroupDTO);
    }

    @Override
    public List<FormElementGroupDTO> listByDTO(FormElementGroupDTO queryFormElementGroupDTO) {
        return formElementGroupMapper.listByDTO(queryFormElementGroupDTO);
    }

    @Override
    public FormElementGroupDTO saveOrUpdate(FormElementGroupDTO formElementGroupDTO) {
        // A blank ID (null, empty or whitespace) selects the insert path; any other value must
        // match an existing row.
        String formElementGroupId = formElementGroupDTO.getFormElementGroupId();
        FormElementGroup formElementGroup = null;
        if(StringUtils.isBlank(formElementGroupId)){
            formElementGroup = new FormElementGroup();
            BeanUtils.copyProperties(formElementGroupDTO, formElementGroup);
            // Set after the property copy, so the new entity always gets a fresh UUID rather than
            // the blank ID copied from the DTO.
            formElementGroup.setFormElementGroupId(UUIDGenerator.generate());
            this.insert(formElementGroup);
        } else {
            formElementGroup = this.selectById(formElementGroupId);
            // An unknown ID raises ApiException instead of creating a row under that ID.
            if(formElementGroup == null){
                throw new ApiException("分组不存在");
            }
            BeanUtils.copyProperties(formElementGroupDTO, formElementGroup);
            this.updateById(formElementGroup);
        }
        // The result is built from the entity, not the input DTO, so on insert it carries the
        // generated ID back to the caller.
        FormElementGroupDTO result = new FormElementGroupDTO();
        BeanUtils.copyProperties(formElementGroup, result);
        return result;
    }


    @Override
    public void delById(String formElementGroupId) {
        // Deletion is refused while FormElementService returns any element for this group; the
        // check and the delete are separate calls.
        List<FormElementDTO> formElementDTOList = this.formElementService.getByFormGroupId(formElementGroupId);
        if(CollectionUtils.isNotEmpty(formElementDTOList)){
            throw new ApiException("分组内存在元素，不允许删除");
        }
        this.deleteById(formElementGroupId);
    }

    @Override
    public FormElementGroupDTO getById(String formElementGroupId) {
        // Queries listByDTO with only the group ID set and returns the first match, or null when
        // nothing matches.
        FormElementGroupDTO queryFormElementGroupDTO = new FormElementGroupDTO();
        queryFormElementGroupDTO.setFormElementGroupId(formElementGroupId);
        List<FormElementGroupDTO> formElementGroupDTOList = this.formElementGroupMapper.listByDTO(queryFormElementGroupDTO);
        if(CollectionUtils.isNotEmpty(formElementGroupDTOList)){
            return formElementGroupDTOList.get(0);
        }
        return null;
    }

    @Override
    public void delByFormModelId(String formModelId) {
        // Removes every group of a model through the mapper, without the element check that
        // delById applies.
        this.formElementGroupMapper.delByFormModelId(formModelId);
    }

    @Override
    public List<FormElementGroup> listByFormModelId(String formModelId) {
        // Filters on the form_model_id column directly and returns entities rather than DTOs.
        return this.selectList(new EntityWrapper().eq("form_model_id", formModelId));
    }
}
