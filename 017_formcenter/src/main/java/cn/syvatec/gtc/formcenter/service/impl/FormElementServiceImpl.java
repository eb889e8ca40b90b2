/*
 * Manages form elements that belong to a form model. Bulk saving for a model inserts only elements
 * whose HTML id is not yet used in that model, with filterElement and isExistElement doing the
 * match. Single saves insert when the id is blank and otherwise overlay the DTO onto the stored
 * row, and reads turn entities into DTOs by property copy through toDTO.
 */
package cn.syvatec.gtc.formcenter.service.impl;

import cn.syvatec.gtc.formcenter.entity.FormElement;
import cn.syvatec.gtc.formcenter.exception.ApiException;
import cn.syvatec.gtc.formcenter.mapper.FormElementMapper;
import cn.syvatec.gtc.formcenter.service.FormElementService;
import cn.syvatec.gtc.formcenter.utils.BeanUtils;
import cn.syvatec.gtc.formcenter.utils.UUIDGenerator;
import cn.syvatec.gtc.formclient.common.dto.FormElementDTO;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description 表单模型元素管理服务类
 */
@Service
public class FormElementServiceImpl extends ServiceImpl<FormElementMapper, FormElement> implements FormElementService {

    @Override
    public List<FormElement> listByFormModelId(String formModelId){
        // Only the form model id is set on the query entity, so it is the sole filter.
        FormElement queryFormElement = new FormElement();
        queryFormElement.setFormModelId(formModelId);
        return selectList(new EntityWrapper<>(queryFormElement));
    }

    @Override
    @Transactional
    public void save(String formModelId, List<FormElement> formElementList) {
        // Null or empty input writes nothing. The given list is pruned in place of elements
        // already present in the model, so the caller's list is changed by this call, and what
        // remains is inserted in one batch.
        if(CollectionUtils.isNotEmpty(formElementList)){
            List<FormElement> sourceFormElementList = listByFormModelId(formModelId);
            formElementList = filterElement(sourceFormElementList,formElementList);
            if(CollectionUtils.isNotEmpty(formElementList)){
                insertBatch(formElementList);
            }
        }
    }

    /**
     * Runs saveOrUpdate for each DTO in one transaction and returns the resulting DTOs in input
     * order; an unknown element id aborts the whole batch with ApiException.
     */
    @Override
    @Transactional
    public List<FormElementDTO> saveBatch(List<FormElementDTO> formElementDTOList) {
        return formElementDTOList.stream().map(this::saveOrUpdate).collect(Collectors.toList());
    }

    /**
     * A blank id creates an element with a generated id; a non-blank id must name a stored
     * element, else ApiException is thrown. For updates the DTO's properties are copied over the
     * loaded entity before writing, and the returned DTO is built from the saved entity.
     */
    @Override
    public FormElementDTO saveOrUpdate(FormElementDTO formElementDTO) {
        FormElement formElement;
        if (StringUtils.isBlank(formElementDTO.getFormElementId())) {
            formElement = new FormElement();
            BeanUtils.copyProperties(formElementDTO, formElement);
            formElement.setFormElementId(UUIDGenerator.generate());
            insert(formElement);
        } else {
            formElement = selectById(formElementDTO.getFormElementId());
            if (formElement == null) {
                throw new ApiException("元素不存在");
            }
            BeanUtils.copyProperties(formElementDTO, formElement);
            updateById(formElement);
        }
        return toDTO(formElement);
    }

    @Override
    public void delById(String formElementId) {
        deleteById(formElementId);
    }

    @Override
    public FormElementDTO getById(String formElementId) {
        FormElement formElement = selectById(formElementId);
        // Returns null when no element has that id.
        return formElement == null ? null : toDTO(formElement);
    }

    @Override
    public List<FormElementDTO> getByFormGroupId(String formElementGroupId) {
        List<FormElement> formElementList = selectList(new EntityWrapper<FormElement>().eq("form_element_group_id", formElementGroupId));
        return formElementList.stream().map(this::toDTO).collect(Collectors.toList());
    }

    private FormElementDTO toDTO(FormElement formElement) {
        FormElementDTO formElementDTO = new FormElementDTO();
        BeanUtils.copyProperties(formElement, formElementDTO);
        return formElementDTO;
    }

    /**
     * Removes through the iterator so the list can shrink during the walk without a
     * ConcurrentModificationException; the returned list is the same object as formElementList.
     * When the model has no elements yet, every input element is kept.
     */
    private List<FormElement> filterElement(List<FormElement> sourceFormElementList, List<FormElement> formElementList){
        if(CollectionUtils.isNotEmpty(sourceFormElementList)){
            Iterator<FormElement> formElementIterator = formElementList.iterator();
            while(formElementIterator.hasNext()){
                FormElement formElement = formElementIterator.next();
                if(isExistElement(formElement,sourceFormElementList)){
                    formElementIterator.remove();
                }
            }
        }
        return formElementList;
    }

    /**
     * Matches on formHtmlId only, compared null-safely, so two null HTML ids count as equal.
     * Example: stored ids [a, b] give true for incoming b and false for incoming c.
     */
    private boolean isExistElement(FormElement formElement, List<FormElement> sourceFormElementList){
        if(CollectionUtils.isNotEmpty(sourceFormElementList)){
            for(FormElement sourceFormElement : sourceFormElementList){
                if(StringUtils.equals(sourceFormElement.getFormHtmlId(),formElement.getFormHtmlId())){
                   return true;
                }
            }
        }
        return false;
    }

}
