/*
 * Reads and maintains per-state configuration rows for form elements, each row tying an element, a
 * form state and optionally a children key to an element type. Lookups go through the mapper's own
 * queries or through MyBatis-Plus wrappers built from a partly filled entity, whose non-null
 * fields become equality conditions. Writes create rows with generated ids, align element types
 * across a list of states, rename or delete rows by state and children key, and clean up rows that
 * share the same element, state and children key. The grouped read joins each row to its element
 * and that element's group to build grouped DTOs.
 */
package cn.syvatec.gtc.formcenter.service.impl;

import cn.syvatec.gtc.formcenter.entity.FormElement;
import cn.syvatec.gtc.formcenter.entity.FormElementConfig;
import cn.syvatec.gtc.formcenter.entity.FormElementGroup;
import cn.syvatec.gtc.formcenter.mapper.FormElementGroupMapper;
import cn.syvatec.gtc.formcenter.mapper.FormElementConfigMapper;
import cn.syvatec.gtc.formcenter.service.FormElementConfigService;
import cn.syvatec.gtc.formcenter.service.FormElementService;
import cn.syvatec.gtc.formcenter.utils.BeanUtils;
import cn.syvatec.gtc.formcenter.utils.UUIDGenerator;
import cn.syvatec.gtc.formclient.common.dto.FormElementConfigGroupDTO;
import cn.syvatec.gtc.formclient.common.dto.FormElementConfigDTO;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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

    @Autowired
    private FormElementGroupMapper formElementGroupMapper;

    @Override
    public List<FormElementConfig> listByFormModelId(String formModelId){
        return formElementConfigMapper.listByFormModelId(formModelId);
    }

    @Override
    public List<FormElementConfig> listByFormViewId(String formViewId){
        return formElementConfigMapper.listByFormViewId(formViewId);
    }

    @Override
    public List<FormElementConfig> listByFormStateId(String formStateId) {
        // Only formstateId is set on the query entity, so the wrapper filters rows by that state
        // alone.
        FormElementConfig queryFormElementConfig = new FormElementConfig();
        queryFormElementConfig.setFormstateId(formStateId);
        return selectList(new EntityWrapper<>(queryFormElementConfig));
    }

    /**
     * For each listed state, the element's existing rows (narrowed to the children key when one is
     * given) get the DTO's type; a state with no such row gets a new row only if a children key is
     * given. Example: states [s1, s2], s1 has a row of type input, type select and key k
     * requested, then s1's row becomes select and s2 gets a new row with key k. A null or empty
     * state list does nothing.
     */
    @Override
    @Transactional
    public void batchUpdate(FormElementConfigDTO formElementConfigDTO) {
        String formElementId = formElementConfigDTO.getFormElementId();
        List<String> formStateIdList = formElementConfigDTO.getFormStateIdList();
        String formElementType = formElementConfigDTO.getFormElementType();
        String childrenKey = formElementConfigDTO.getChildrenKey();

        // One query entity is reused for every state: only formstateId changes per iteration,
        // while the element id and the optional children key stay fixed.
        FormElementConfig queryFormElementConfig = new FormElementConfig();
        queryFormElementConfig.setFormElementId(formElementId);
        if (StringUtils.isNotBlank(childrenKey)) {
            queryFormElementConfig.setChildrenKey(childrenKey);
        }
        if (CollectionUtils.isNotEmpty(formStateIdList)) {
            formStateIdList.stream().forEach(formStateId -> {
                queryFormElementConfig.setFormstateId(formStateId);
                List<FormElementConfig> formElementConfigList = selectList(new EntityWrapper<>(queryFormElementConfig));
                if(CollectionUtils.isNotEmpty(formElementConfigList)){
                    if (CollectionUtils.isNotEmpty(formElementConfigList)) {
                        formElementConfigList.stream().forEach(formElementConfig -> {
                            // Rows that already hold the requested type are skipped, so only
                            // changed rows are written.
                            if (!StringUtils.equals(formElementConfig.getFormElementType(), formElementType)) {
                                formElementConfig.setFormElementType(formElementType);
                                updateById(formElementConfig);
                            }
                        });
                    }
                }else{
                    // Without a children key no row is created, so a state that lacks a config
                    // stays without one.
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

    /**
     * Groups appear in the order their first row was read, and rows keep their read order inside a
     * group, because of the LinkedHashMap. Rows whose element is missing, or whose element has no
     * group id, share one entry under the null key, which gets no group name. Example: rows r1
     * (group g1), r2 (missing element), r3 (g1) give [g1: r1, r3] and [null: r2].
     */
    @Override
    public List<FormElementConfigGroupDTO> getByFormStateIdWithConfigGroup(String formStateId) {
        Map<String, FormElementConfigGroupDTO> groupMap = new LinkedHashMap<>();
        for (FormElementConfig formElementConfig : listByFormStateId(formStateId)) {
            FormElementConfigDTO formElementConfigDTO = new FormElementConfigDTO();
            BeanUtils.copyProperties(formElementConfig, formElementConfigDTO);
            String formElementGroupId = null;
            FormElement formElement = formElementService.selectById(formElementConfig.getFormElementId());
            if (formElement != null) {
                formElementConfigDTO.setFormHtmlId(formElement.getFormHtmlId());
                formElementConfigDTO.setFormElementName(formElement.getFormElementName());
                formElementGroupId = formElement.getFormElementGroupId();
            }
            FormElementConfigGroupDTO groupDTO = groupMap.get(formElementGroupId);
            if (groupDTO == null) {
                groupDTO = new FormElementConfigGroupDTO();
                groupDTO.setFormElementGroupId(formElementGroupId);
                // The group table is queried once per distinct group id, and never for the null
                // key.
                FormElementGroup formElementGroup = formElementGroupId == null ? null : formElementGroupMapper.selectById(formElementGroupId);
                if (formElementGroup != null) {
                    groupDTO.setFormElementGroupName(formElementGroup.getFormElementGroupName());
                }
                groupDTO.setFormElementConfigs(new ArrayList<>());
                groupMap.put(formElementGroupId, groupDTO);
            }
            groupDTO.getFormElementConfigs().add(formElementConfigDTO);
        }
        return new ArrayList<>(groupMap.values());
    }

    /**
     * Only childrenKey is set on the update entity, so only that column is written, moving every
     * row of the state from sourceKey to targetKey regardless of element.
     */
    @Override
    public void changeChildrenKey(String formStateId, String sourceKey, String targetKey) {
        FormElementConfig formElementConfig = new FormElementConfig();
        formElementConfig.setChildrenKey(targetKey);
        update(formElementConfig, new EntityWrapper<FormElementConfig>().eq("form_state_id", formStateId).eq("children_key", sourceKey));
    }

    /**
     * Removes every row of the given state that carries the children key, whatever its element.
     */
    @Override
    public void deleteByChildrenKeyAndStateId(String formStateId, String childrenKey) {
        delete(new EntityWrapper<FormElementConfig>().eq("form_state_id", formStateId).eq("children_key", childrenKey));
    }

    /**
     * Creates one row per listed state, each a copy of the DTO's fields with its own generated id
     * and that state id; a null or empty state list inserts nothing.
     */
    @Override
    @Transactional
    public void saveBatch(FormElementConfigDTO formElementConfigDTO) {
        if (CollectionUtils.isNotEmpty(formElementConfigDTO.getFormStateIdList())) {
            for (String formStateId : formElementConfigDTO.getFormStateIdList()) {
                FormElementConfig formElementConfig = new FormElementConfig();
                BeanUtils.copyProperties(formElementConfigDTO, formElementConfig);
                formElementConfig.setFormElementConfigId(UUIDGenerator.generate());
                formElementConfig.setFormstateId(formStateId);
                insert(formElementConfig);
            }
        }
    }

    /**
     * A blank id means a new row with a generated id; otherwise the row with that id is updated
     * from the DTO's fields. The final id is written back into the passed DTO so the caller can
     * read it.
     */
    @Override
    public void saveOrUpdate(FormElementConfigDTO formElementConfigDTO) {
        FormElementConfig formElementConfig = new FormElementConfig();
        BeanUtils.copyProperties(formElementConfigDTO, formElementConfig);
        if (StringUtils.isBlank(formElementConfig.getFormElementConfigId())) {
            formElementConfig.setFormElementConfigId(UUIDGenerator.generate());
            insert(formElementConfig);
        } else {
            updateById(formElementConfig);
        }
        formElementConfigDTO.setFormElementConfigId(formElementConfig.getFormElementConfigId());
    }

    @Override
    public void delById(String formElementConfigId) {
        deleteById(formElementConfigId);
    }

    /**
     * Applies batchUpdate to each DTO in list order under this method's transaction, so a runtime
     * exception from any DTO rolls back the writes made for the earlier ones.
     */
    @Override
    @Transactional
    public void batchUpdateList(List<FormElementConfigDTO> formElementConfigDTOList) {
        if (CollectionUtils.isNotEmpty(formElementConfigDTOList)) {
            formElementConfigDTOList.forEach(this::batchUpdate);
        }
    }

    /**
     * In each duplicate group, the first row read takes the type of the last row read; the rows in
     * between are left untouched. Example: rows A (input), B (text), C (select) make A select.
     */
    @Override
    public void updateFirstRepeatData() {
        for (List<FormElementConfig> repeatList : repeatGroups()) {
            FormElementConfig first = repeatList.get(0);
            String lastType = repeatList.get(repeatList.size() - 1).getFormElementType();
            if (!StringUtils.equals(first.getFormElementType(), lastType)) {
                first.setFormElementType(lastType);
                updateById(first);
            }
        }
    }

    /**
     * Keeps only the first row read in each duplicate group and deletes the rest by id, so calling
     * updateFirstRepeatData beforehand carries the last row's type onto the survivor. Example: A,
     * B, C leave only A.
     */
    @Override
    public void deleteFirstRepeatData() {
        for (List<FormElementConfig> repeatList : repeatGroups()) {
            deleteBatchIds(repeatList.subList(1, repeatList.size()).stream()
                    .map(FormElementConfig::getFormElementConfigId).collect(Collectors.toList()));
        }
    }

    /**
     * 元素、状态、children_key相同的多条配置，按读出的顺序成组
     */
    private List<List<FormElementConfig>> repeatGroups() {
        // Loads the whole table and keys rows by element id, state id and children key joined with
        // '|', where a null field appears as the text "null". Only groups of two or more rows are
        // returned, which the callers' get(0) and subList(1, size) rely on.
        Map<String, List<FormElementConfig>> configMap = selectList(new EntityWrapper<>()).stream()
                .collect(Collectors.groupingBy(c -> c.getFormElementId() + "|" + c.getFormstateId() + "|" + c.getChildrenKey(),
                        LinkedHashMap::new, Collectors.toList()));
        return configMap.values().stream().filter(list -> list.size() > 1).collect(Collectors.toList());
    }
}
