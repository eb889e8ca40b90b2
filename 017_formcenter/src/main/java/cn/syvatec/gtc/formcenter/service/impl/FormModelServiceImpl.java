/*
 * Stores form models and keeps their child rows in step: states, elements, state-to-view links,
 * element configs and regex configs, reached through the injected services. Single saves and
 * updates copy DTO fields onto the entity and write it, then rewrite the element rows through
 * saveFormElementByFormModel. A delete removes each state's view links, then the state, then the
 * model row. Cloning loads every child row of the source model, gives each a new id and remaps
 * foreign keys through old-to-new id maps built in dependency order, then inserts everything. The
 * batch methods open their own REQUIRES_NEW transaction and report any failure as false instead of
 * throwing.
 */
package cn.syvatec.gtc.formcenter.service.impl;

import cn.syvatec.gtc.category.client.DomainCategoryClient;
import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.category.common.dto.DomainResource;
import cn.syvatec.gtc.formcenter.config.SpringConfig;
import cn.syvatec.gtc.formcenter.entity.FormElement;
import cn.syvatec.gtc.formcenter.entity.FormElementConfig;
import cn.syvatec.gtc.formcenter.entity.FormModel;
import cn.syvatec.gtc.formcenter.entity.FormRegConfig;
import cn.syvatec.gtc.formcenter.entity.FormState;
import cn.syvatec.gtc.formcenter.entity.FormViewStateRel;
import cn.syvatec.gtc.formcenter.exception.ApiException;
import cn.syvatec.gtc.formcenter.mapper.FormModelMapper;
import cn.syvatec.gtc.formcenter.service.FormElementConfigService;
import cn.syvatec.gtc.formcenter.service.FormElementService;
import cn.syvatec.gtc.formcenter.service.FormModelService;
import cn.syvatec.gtc.formcenter.service.FormRegConfigService;
import cn.syvatec.gtc.formcenter.service.FormStateService;
import cn.syvatec.gtc.formcenter.service.FormViewStateRelService;
import cn.syvatec.gtc.formcenter.utils.FormUtil;
import cn.syvatec.gtc.formcenter.utils.UUIDGenerator;
import cn.syvatec.gtc.formclient.common.dto.BasePageDTO;
import cn.syvatec.gtc.formclient.common.dto.FormElementDTO;
import cn.syvatec.gtc.formclient.common.dto.FormModelDTO;
import cn.syvatec.gtc.formclient.common.dto.PageInfo;
import cn.syvatec.gtc.model.common.result.BaseResult;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * 表单模型实现类
 */
@Service
public class FormModelServiceImpl extends ServiceImpl<FormModelMapper, FormModel> implements FormModelService {

    /**
     * Mapper used directly for the custom batch insert and the paged and unpaged list queries;
     * other writes go through the inherited service methods.
     */
    @Autowired
    private FormModelMapper formModelMapper;

    /**
     * Remote category lookup used only by listByPage to fetch a category's resources, which are
     * handed to the mapper as a filter.
     */
    @Autowired
    private DomainCategoryClient domainCategoryClient;

    @Autowired
    private FormStateService formStateService;

    @Autowired
    private FormElementService formElementService;

    @Autowired
    private FormViewStateRelService formViewStateRelService;

    @Autowired
    private FormElementConfigService formElementConfigService;

    @Autowired
    private FormRegConfigService formRegConfigService;

    /**
     * The stored content is derived from the source markup on every save, so content follows the
     * latest source; insertOrUpdate picks insert or update from the entity's id.
     */
    @Override
    public void saveFormModel(FormModel formModel) {
        formModel.setFormModelContent(FormUtil.parseHTML(formModel.getFormModelSource()));
        this.insertOrUpdate(formModel);
    }

    /**
     * 保存表单模型
     *
     * @param formModelDTO 表单模型对象
     * @return 表单模型对象
     */
    @Override
    @Transactional
    public FormModelDTO saveFormModel(FormModelDTO formModelDTO) {
        // Unlike the entity overload, no content is parsed here; the id held by the entity after
        // insert is copied back so the element rows written next point at this model.
        FormModel formModel = new FormModel();
        BeanUtils.copyProperties(formModelDTO, formModel);
        this.insert(formModel);
        formModelDTO.setFormModelId(formModel.getFormModelId());

        //保存表单元素
        saveFormElementByFormModel(formModelDTO);
        return formModelDTO;
    }

    /**
     * 批量保存表单模型
     *
     * @param formModelDTOList 表单模型对象
     * @return 是否保存成功
     */
    @Override
    public boolean batchSaveFormModel(List<FormModelDTO> formModelDTOList) {
        // Programmatic REQUIRES_NEW transaction: the batch commits or rolls back on its own, apart
        // from any caller's transaction, and any exception is turned into a rollback and a false
        // return.
        PlatformTransactionManager transactionManager = SpringConfig.getBean(PlatformTransactionManager.class);
        DefaultTransactionDefinition definition = new DefaultTransactionDefinition();
        definition.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
        TransactionStatus transactionStatus = transactionManager.getTransaction(definition);
        try {
            List<FormModel> formModelList = new ArrayList<>();
            formModelDTOList.forEach(formModelDTO -> {
                // Every batch-saved model is forced to form type "1", the type that listByPage and
                // updateFormModel treat specially.
                formModelDTO.setFormType("1");
                // Ids are assigned in Java here because each model's elements are saved inside
                // this loop, before the models themselves are inserted, and they must already
                // carry the model id.
                if (StringUtils.isBlank(formModelDTO.getFormModelId())) {
                    formModelDTO.setFormModelId(UUIDGenerator.generate());
                }
                FormModel formModel = new FormModel();
                BeanUtils.copyProperties(formModelDTO, formModel);
                formModelList.add(formModel);

                //保存表单元素
                saveFormElementByFormModel(formModelDTO);
            });
            // All models go in with one mapper call after their elements, so a failure here also
            // rolls back the element inserts made earlier under this transaction.
            formModelMapper.batchSaveFormModel(formModelList);
            transactionManager.commit(transactionStatus);
        } catch (Exception e) {
            transactionManager.rollback(transactionStatus);
            return false;
        }
        return true;
    }

    /**
     * 分页查询表单模型数据
     *
     * @param pageInfo     分页对象
     * @param formModelDTO 查询对象
     * @return 查询分页结果
     */
    @Override
    public BasePageDTO<FormModel> listByPage(PageInfo pageInfo, FormModelDTO formModelDTO) {
        // The page object goes to the mapper so the pagination plugin can fill in its total, which
        // is read back after the query.
        Page<FormModel> page = new Page(pageInfo.getCurrent(), pageInfo.getLimit());
        if (StringUtils.isNotBlank(formModelDTO.getCategoryId())) {
            // The category is looked up in the "form" scope; if no category comes back, no
            // resource filter is set and the query runs without a category restriction.
            BaseResult<DomainCategory> baseResult = domainCategoryClient.get(formModelDTO.getCategoryId(), "form");
            DomainCategory domainCategory = baseResult.getData();
            if (domainCategory != null) {
                Collection<DomainResource> domainResources = domainCategory.getResources();
                //确保IN查询不出现空集合
                if (CollectionUtils.isEmpty(domainResources)) {
                    // Placeholder resource with key "empty", so a category with no resources
                    // filters on that single key instead of passing an empty list.
                    DomainResource tempDomainResource = new DomainResource();
                    tempDomainResource.setKey("empty");
                    domainResources = new ArrayList<>();
                    domainResources.add(tempDomainResource);
                }
                formModelDTO.setResources(domainResources);
            }
        }
        if (StringUtils.isNotBlank(formModelDTO.getFormModelName())) {
            // The name is wrapped for a LIKE match in place, which changes the caller's DTO; e.g.
            // "leave" becomes "%leave%".
            formModelDTO.setFormModelName("%" + formModelDTO.getFormModelName() + "%");
        }
        // 外部表单暂时不支持模糊查询（链接地址查询）
        if (StringUtils.isNotBlank(formModelDTO.getFormModelDesc()) &&
                (!StringUtils.equals(formModelDTO.getFormType(), "1"))) {
            formModelDTO.setFormModelDesc("%" + formModelDTO.getFormModelDesc() + "%");
        }
        List<FormModel> formModels = formModelMapper.listByPage(pageInfo, page, formModelDTO);
        // The total is read only after the mapper call, once the pagination plugin has set it.
        pageInfo.setTotal((int) page.getTotal());
        return new BasePageDTO(pageInfo, formModels);
    }

    @Override
    public List<FormModelDTO> listAll(FormModelDTO formModelDTO) {
        // Unlike listByPage, the description is wrapped for every form type here, and the results
        // are not paged.
        if (StringUtils.isNotBlank(formModelDTO.getFormModelName())) {
            formModelDTO.setFormModelName("%" + formModelDTO.getFormModelName() + "%");
        }
        if (StringUtils.isNotBlank(formModelDTO.getFormModelDesc())) {
            formModelDTO.setFormModelDesc("%" + formModelDTO.getFormModelDesc() + "%");
        }
        return formModelMapper.listAll(formModelDTO);
    }

    /**
     * 根据表单模型对象删除表单模型、表单环节及表单视图与环节关联
     *
     * @param formModel 表单模型对象
     */
    @Override
    @Transactional
    public void deleteModel(FormModel formModel) {
        // A blank id does nothing. For each state, its view links are deleted before the state
        // itself, and the model row goes last; element, element-config and regex-config rows are
        // not deleted here.
        if (StringUtils.isNotBlank(formModel.getFormModelId())) {
            //查询状态表，删除状态表、表单视图与状态关联表
            FormState queryFormState = new FormState();
            queryFormState.setFormModelId(formModel.getFormModelId());
            List<FormState> formStateList = formStateService.selectList(new EntityWrapper<>(queryFormState));
            if (CollectionUtils.isNotEmpty(formStateList)) {
                for (FormState formState : formStateList) {
                    FormViewStateRel queryFormViewStateRel = new FormViewStateRel();
                    queryFormViewStateRel.setFormStateId(formState.getFormStateId());
                    formViewStateRelService.delete(new EntityWrapper<>(queryFormViewStateRel));
                    formStateService.deleteById(formState);
                }
            }
            //删除表单模型
            this.deleteById(formModel.getFormModelId());
        }

    }

    /**
     * 根据表单模型对象id集合删除表单模型、表单环节及表单视图与环节关联
     *
     * @param formModelIdList 表单模型对象id集合
     * @return 是否删除成功
     */
    @Override
    public boolean batchDeleteModel(List<String> formModelIdList) {
        // Same REQUIRES_NEW pattern as batchSaveFormModel: one failing id rolls back every delete
        // in the batch and returns false.
        PlatformTransactionManager transactionManager = SpringConfig.getBean(PlatformTransactionManager.class);
        DefaultTransactionDefinition definition = new DefaultTransactionDefinition();
        definition.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
        TransactionStatus transactionStatus = transactionManager.getTransaction(definition);
        try {
            formModelIdList.forEach(formModelId -> {
                FormModel formModel = this.selectById(formModelId);
                // If an id is not found, selectById gives null, deleteModel throws, and the whole
                // batch rolls back. The call is made on this, so it runs inside the transaction
                // opened above.
                deleteModel(formModel);
            });
            transactionManager.commit(transactionStatus);
        } catch (Exception e) {
            transactionManager.rollback(transactionStatus);
            return false;
        }
        return true;
    }

    /**
     * 更新表单模型
     *
     * @param formModelDTO 表单模型对象
     */
    @Override
    @Transactional
    public void updateFormModel(FormModelDTO formModelDTO) {
        //更新状态表单
        String formModelId = formModelDTO.getFormModelId();
        // The stored model is read before the update so its old thirdPath can be compared with the
        // incoming one.
        FormModel sourceFormModel = this.selectById(formModelId);
        //外部表单且外部表单的环节路径变了，需一一对象变更环节的外部环节路径
        if (StringUtils.equals(formModelDTO.getFormType(), "1")) {
            // Only type "1" forms whose thirdPath changed push the new path onto every state of
            // the model; e.g. old "/a" and new "/b" set each state's thirdPath to "/b".
            if (!StringUtils.equals(sourceFormModel.getThirdPath(), formModelDTO.getThirdPath())) {
                FormState queryFormState = new FormState();
                queryFormState.setFormModelId(formModelId);
                List<FormState> targetStateList = Lists.newArrayList();
                List<FormState> formStateList = formStateService.selectList(new EntityWrapper<>(queryFormState));
                if (CollectionUtils.isNotEmpty(formStateList)) {
                    for (FormState formState : formStateList) {
                        formState.setThirdPath(formModelDTO.getThirdPath());
                        targetStateList.add(formState);
                    }
                    if (CollectionUtils.isNotEmpty(targetStateList)) {
                        formStateService.updateBatchById(targetStateList);
                    }
                }
            }
        }

        //更新表单模型
        FormModel formModel = new FormModel();
        BeanUtils.copyProperties(formModelDTO, formModel);
        this.updateById(formModel);

        //更新表单元素
        List<FormElementDTO> newFormElements = formModelDTO.getFormElements();
        FormElement queryFormElement = new FormElement();
        queryFormElement.setFormModelId(formModelDTO.getFormModelId());
        List<FormElement> sourceFormElementList = formElementService.selectList(new EntityWrapper<>(queryFormElement));
        // Null lists become empty so the matching loop below needs no null checks.
        if (CollectionUtils.isEmpty(newFormElements)) {
            newFormElements = new ArrayList<>();
        }
        if (CollectionUtils.isEmpty(sourceFormElementList)) {
            sourceFormElementList = new ArrayList<>();
        }
        List<FormElementDTO> checkedFormElementList = new ArrayList<>();
        //前后html标识符相同，则使用前一条
        for (FormElementDTO formElementDTO : newFormElements) {
            for (FormElement formElement : sourceFormElementList) {
                // The first old row with the same HTML id wins; e.g. an incoming element with HTML
                // id "name" and an old row "name" with id E1 is reinserted as E1.
                if (StringUtils.equals(formElementDTO.getFormHtmlId(), formElement.getFormHtmlId())) {
                    formElementDTO.setFormElementId(formElement.getFormElementId());
                    break;
                }
            }
        }
        // The delete must come after the id matching, which reads the old rows, and before the
        // save, since reused ids would otherwise collide with rows that still exist.
        formElementService.delete(new EntityWrapper<>(queryFormElement));
        //保存表单元素
        formModelDTO.setFormModelId(formModel.getFormModelId());
        saveFormElementByFormModel(formModelDTO);
    }

    /**
     * 克隆整个表单
     * 处理方式
     * 克隆表单模型
     * 克隆表单模型，表单环节，表单元素
     * 克隆表单配置、正则配置
     *
     * @param formModelId     表单模型id
     * @param targetFormModel 表单模型对象
     */
    @Override
    @Transactional
    public void cloneByModelId(String formModelId, FormModel targetFormModel) {
        // The name and description are captured first because cloneFormModel overwrites every
        // copied property of targetFormModel with the source's and then restores these two.
        String formModelName = targetFormModel.getFormModelName();
        String formModelDesc = targetFormModel.getFormModelDesc();
        // All source rows are loaded before any write. The clone helpers then change these loaded
        // objects in place, giving them new ids, rather than building copies.
        FormModel sourceFormModel = this.selectById(formModelId);
        List<FormState> formStateList = formStateService.listByFormModelId(formModelId);
        List<FormElement> formElementList = formElementService.listByFormModelId(formModelId);
        List<FormElementConfig> formElementConfigList = formElementConfigService.listByFormModelId(formModelId);
        List<FormRegConfig> formRegConfigList = formRegConfigService.listByFormModelId(formModelId);
        //克隆表单模型
        targetFormModel = cloneFormModel(targetFormModel, formModelName, formModelDesc, sourceFormModel);
        //克隆表单环节
        List<FormState> targetFormStateList = Lists.newArrayList();
        // Raw maps from old id to new id. The state and element maps must exist before configs are
        // cloned, and the config map before regex configs.
        Map stateIdMatchMap = cloneFormStateList(formStateList, targetFormStateList, targetFormModel);
        //克隆表单元素
        List<FormElement> targetFormElementList = Lists.newArrayList();
        Map elementIdMatchMap = cloneFormElementList(formElementList, targetFormElementList, targetFormModel);
        //克隆表单配置
        List<FormElementConfig> targetFormElementConfigList = Lists.newArrayList();
        Map formElementConfigIdMatchMap = cloneFormElementConfigList(formElementConfigList, targetFormElementConfigList, stateIdMatchMap, elementIdMatchMap);
        //克隆表单正则配置数据
        List<FormRegConfig> targetFormRegConfigList = Lists.newArrayList();
        cloneFormRegConfigList(formRegConfigList, targetFormRegConfigList, formElementConfigIdMatchMap);
        // Inserts run parent first: model, states, elements, configs, then regex configs. A
        // remapping error throws before anything is written.
        this.insert(targetFormModel);
        if (CollectionUtils.isNotEmpty(targetFormStateList)) {
            formStateService.insertBatch(targetFormStateList);
        }
        if (CollectionUtils.isNotEmpty(targetFormElementList)) {
            formElementService.insertBatch(targetFormElementList);
        }
        if (CollectionUtils.isNotEmpty(targetFormElementConfigList)) {
            formElementConfigService.insertBatch(targetFormElementConfigList);
        }
        if (CollectionUtils.isNotEmpty(targetFormRegConfigList)) {
            formRegConfigService.insertBatch(targetFormRegConfigList);
        }
    }

    /**
     * 克隆正则配置表
     *
     * @param formRegConfigList         正则配置数据
     * @param targetFormRegConfigList   目标模型正则配置数据
     * @param formElementConfigIdMatchMap 表单配置id映射
     */
    private void cloneFormRegConfigList(List<FormRegConfig> formRegConfigList, List<FormRegConfig> targetFormRegConfigList, Map formElementConfigIdMatchMap) {
        //克隆正则配置数据
        if (CollectionUtils.isNotEmpty(formRegConfigList)) {
            // Each regex config gets a new id and has its element-config id swapped through the
            // map; an id missing from the map makes the lookup return "" and throws ApiException,
            // which aborts the clone.
            formRegConfigList.stream().forEach(formRegConfig -> {
                formRegConfig.setFormRegConfigId(UUIDGenerator.generate());
                String newFormElementConfigId = MapUtils.getString(formElementConfigIdMatchMap, formRegConfig.getFormElementConfigId(), "");
                if (StringUtils.isBlank(newFormElementConfigId)) {
                    throw new ApiException("formElementConfigId：" + formRegConfig.getFormElementConfigId() + ",数据有误");
                }
                formRegConfig.setFormElementConfigId(newFormElementConfigId);
                targetFormRegConfigList.add(formRegConfig);
            });
        }
    }

    /**
     * 克隆表单配置
     *
     * @param formElementConfigList   表单配置对象集合
     * @param targetFormElementConfigList 目标表单配置对象集合
     * @param stateIdMatchMap             环节id映射
     * @param elementIdMatchMap           元素id映射
     */
    private Map cloneFormElementConfigList(List<FormElementConfig> formElementConfigList, List<FormElementConfig> targetFormElementConfigList, Map stateIdMatchMap, Map elementIdMatchMap) {
        // Both the element id and the state id must map to new ids, else ApiException; the
        // returned map pairs each old config id with its new one for the regex step.
        Map resultMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(formElementConfigList)) {
            formElementConfigList.stream().forEach(formElementConfig -> {
                String sourceFormElementConfigId = formElementConfig.getFormElementConfigId();
                String formElementId = formElementConfig.getFormElementId();
                String formStateId = formElementConfig.getFormstateId();
                // The "" default means a missing key and a blank mapped value both fail the
                // isBlank check.
                String newFormElementId = MapUtils.getString(elementIdMatchMap, formElementId, "");
                if (StringUtils.isBlank(newFormElementId)) {
                    throw new ApiException("formElementId：" + formElementId + ",数据有误");
                }
                String newFormStateId = MapUtils.getString(stateIdMatchMap, formStateId, "");
                if (StringUtils.isBlank(newFormStateId)) {
                    throw new ApiException("formStateId：" + formStateId + ",数据有误");
                }
                String targetFormElementConfigId = UUIDGenerator.generate();
                formElementConfig.setFormElementConfigId(targetFormElementConfigId);
                formElementConfig.setFormstateId(newFormStateId);
                formElementConfig.setFormElementId(newFormElementId);
                targetFormElementConfigList.add(formElementConfig);
                resultMap.put(sourceFormElementConfigId, targetFormElementConfigId);
            });
        }
        return resultMap;
    }

    /**
     * 克隆表单元素
     *
     * @param formElementList       表单元素集合
     * @param targetFormElementList 目标表单元素集合
     * @param targetFormModel       新表单模型对象
     */
    private Map cloneFormElementList(List<FormElement> formElementList, List<FormElement> targetFormElementList, FormModel targetFormModel) {
        //返回克隆的表单元素目标id映射
        Map resultMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(formElementList)) {
            formElementList.stream().forEach(formElement -> {
                // The old id is recorded before it is overwritten, because the map must be keyed
                // by the source id that configs still reference.
                String newFormElementId = UUIDGenerator.generate();
                resultMap.put(formElement.getFormElementId(), newFormElementId);
                formElement.setFormElementId(newFormElementId);
                formElement.setFormModelId(targetFormModel.getFormModelId());
                targetFormElementList.add(formElement);
            });
        }
        return resultMap;
    }

    /**
     * 克隆表单步骤
     *
     * @param formStateList       表单环节对象集合
     * @param targetFormStateList 目标表单环节对象集合
     * @param targetFormModel     目标表单模型对象
     * @return 返回克隆的表单环节目标id映射
     */
    private Map cloneFormStateList(List<FormState> formStateList, List<FormState> targetFormStateList, FormModel targetFormModel) {
        Map resultMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(formStateList)) {
            formStateList.stream().forEach(formState -> {
                // The old state id is mapped before it is overwritten, for the same reason:
                // element configs look states up by their source id.
                String newFormStateId = UUIDGenerator.generate();
                resultMap.put(formState.getFormStateId(), newFormStateId);
                formState.setFormStateId(newFormStateId);
                formState.setFormModelId(targetFormModel.getFormModelId());
                targetFormStateList.add(formState);
            });
        }
        return resultMap;
    }

    /**
     * 克隆表单模型
     *
     * @param targetFormModel 目标表单模型对象
     * @param formModelName   表单模型名称
     * @param formModelDesc   表单模型描述
     * @param sourceFormModel 需要克隆的表单模型对象
     */
    private FormModel cloneFormModel(FormModel targetFormModel, String formModelName, String formModelDesc, FormModel sourceFormModel) {
        // copyProperties also copies the source's id, so the new id must be set after it, not
        // before.
        BeanUtils.copyProperties(sourceFormModel, targetFormModel);
        targetFormModel.setFormModelName(formModelName);
        targetFormModel.setFormModelDesc(formModelDesc);
        targetFormModel.setFormModelId(UUIDGenerator.generate());
        return targetFormModel;
    }

    /**
     * 保存表单元素数据
     *
     * @param formModelDTO 表单模型对象
     */
    private void saveFormElementByFormModel(FormModelDTO formModelDTO) {
        // A null or empty element list writes nothing. Only name, HTML id and model id are copied;
        // the element id is set only when the DTO carries one (ids reused by updateFormModel),
        // otherwise it stays unset. Each element is inserted separately.
        if (CollectionUtils.isNotEmpty(formModelDTO.getFormElements())) {
            for (FormElementDTO formElementDTO : formModelDTO.getFormElements()) {
                FormElement formElement = new FormElement();
                formElement.setFormElementName(formElementDTO.getFormElementName());
                formElement.setFormHtmlId(formElementDTO.getFormHtmlId());
                formElement.setFormModelId(formModelDTO.getFormModelId());
                if (StringUtils.isNotBlank(formElementDTO.getFormElementId())) {
                    formElement.setFormElementId(formElementDTO.getFormElementId());
                }
                formElementService.insert(formElement);
            }
        }
    }
}
