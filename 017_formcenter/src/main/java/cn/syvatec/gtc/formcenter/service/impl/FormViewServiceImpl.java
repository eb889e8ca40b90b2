/*
 * Manages form views through FormViewMapper, together with their links to form states and their
 * registration as a "form" resource under a category held by the remote domain clients. Queries
 * first narrow by the chosen category's resources and may wrap name and description for fuzzy
 * matching before calling the mapper. Save and edit write the view row, then insert one state
 * relation per id in formStateIds, then register the view under its category; edit and delete
 * first clear the old state relations and check the existing resource. Cloning reads the source
 * view's states, relations, element configs and reg configs, gives each a new UUID, remaps foreign
 * keys through old-to-new id maps and batch-inserts them under a newly inserted view.
 */
package cn.syvatec.gtc.formcenter.service.impl;

import cn.syvatec.gtc.category.client.DomainCategoryClient;
import cn.syvatec.gtc.category.client.DomainResourceClient;
import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.category.common.dto.DomainResource;
import cn.syvatec.gtc.category.common.dto.ResourceType;
import cn.syvatec.gtc.formcenter.entity.FormElementConfig;
import cn.syvatec.gtc.formcenter.entity.FormRegConfig;
import cn.syvatec.gtc.formcenter.entity.FormState;
import cn.syvatec.gtc.formcenter.entity.FormView;
import cn.syvatec.gtc.formcenter.entity.FormViewStateRel;
import cn.syvatec.gtc.formcenter.exception.ApiException;
import cn.syvatec.gtc.formcenter.mapper.FormViewMapper;
import cn.syvatec.gtc.formcenter.service.FormElementConfigService;
import cn.syvatec.gtc.formcenter.service.FormRegConfigService;
import cn.syvatec.gtc.formcenter.service.FormStateService;
import cn.syvatec.gtc.formcenter.service.FormViewService;
import cn.syvatec.gtc.formcenter.service.FormViewStateRelService;
import cn.syvatec.gtc.formcenter.utils.FormUtil;
import cn.syvatec.gtc.formcenter.utils.UUIDGenerator;
import cn.syvatec.gtc.formclient.common.dto.BasePageDTO;
import cn.syvatec.gtc.formclient.common.dto.FormViewDTO;
import cn.syvatec.gtc.formclient.common.dto.PageInfo;
import cn.syvatec.gtc.model.common.result.BaseResult;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Description: 表单视图存储
 *
 */
@Service
public class FormViewServiceImpl extends ServiceImpl<FormViewMapper, FormView> implements FormViewService {

    @Autowired
    private FormViewMapper formViewMapper;

    @Autowired
    private FormViewStateRelService formViewStateRelService;

    @Autowired
    private DomainResourceClient domainResourceClient;

    @Autowired
    private DomainCategoryClient domainCategoryClient;

    @Autowired
    private FormStateService formStateService;

    @Autowired
    private FormElementConfigService formElementConfigService;

    @Autowired
    private FormRegConfigService formRegConfigService;


    @Override
    public BasePageDTO<FormView> listByPage(PageInfo pageInfo, FormViewDTO formViewDTO) {
        // The Page goes to the mapper next to pageInfo, and its total is read back only after the
        // mapper call, so the count copied into pageInfo comes from that query.
        Page<FormView> page = new Page<>(pageInfo.getCurrent(), pageInfo.getLimit());
        //获取资源信息
        formViewDTO = this.initResources(formViewDTO);
        //处理为模糊查询
        formViewDTO = this.initFuzzy(formViewDTO);
        // Both helpers above change and return the same DTO the caller passed in, so the caller's
        // object leaves with resources set and name and description already wrapped.
        List<FormView> formViews = formViewMapper.listByPage(pageInfo, page, formViewDTO);
        //重新设置分页合计
        pageInfo.setTotal((int) page.getTotal());
        return new BasePageDTO(pageInfo, formViews);
    }

    /**
     * Blank name or description is left as is, so no fuzzy wrapping is added for it; calling this
     * twice on the same DTO would wrap a value twice.
     */
    private FormViewDTO initFuzzy(FormViewDTO formViewDTO) {
        if(StringUtils.isNotBlank(formViewDTO.getFormViewName())){
            formViewDTO.setFormViewName(FormUtil.addFuzzyParam(formViewDTO.getFormViewName()));
        }
        if (StringUtils.isNotBlank(formViewDTO.getFormViewDesc())) {
            formViewDTO.setFormViewDesc(FormUtil.addFuzzyParam(formViewDTO.getFormViewDesc()));
        }
        return formViewDTO;
    }

    @Override
    @Transactional
    public void saveView(FormView formView, FormViewDTO formViewDTO) {
        // The view's id is copied back into the DTO right after this write, because both the state
        // relations and the category resource are keyed by that id.
        this.insertOrUpdate(formView);
        //将保存后的formViewId回填到dto
        formViewDTO.setFormViewId(formView.getFormViewId());
        //  当前form的状态也要维护一份
        this.initFormViewStateRel(formViewDTO);
        //保存当前Form对应的分类资源
        this.initDomainResource(formViewDTO);
    }

    @Override
    @Transactional
    public void editPatchView(FormView formView, FormViewDTO formViewDTO) {
        // Edit replaces state relations wholesale: all old rows for the view are deleted, then the
        // DTO's formStateIds are inserted again, so a null or empty array leaves the view with no
        // relations.
        this.updateById(formView);
        //删除原有的表单状态关系
        deleteFormViewStateRel(formView.getFormViewId());
        // Only the first resource in the returned list is compared, replaced or kept.
        BaseResult<List<DomainResource>> baseResult = domainResourceClient.list(formView.getFormViewId(), "form");
        List<DomainResource> domainResourceList = baseResult.getData();
        //如果view绑定的分类改变了，那么资源也要改变
        if (CollectionUtils.isNotEmpty(domainResourceList) && !domainResourceList.get(0).getDomainCategory().getId().equals(formViewDTO.getCategoryId())) {
            domainResourceClient.delete(domainResourceList.get(0).getId());
        }
        this.initFormViewStateRel(formViewDTO);
        // When the category is unchanged the existing resource is kept and no duplicate is
        // inserted.
        if (CollectionUtils.isEmpty(domainResourceList) || !domainResourceList.get(0).getDomainCategory().getId().equals(formViewDTO.getCategoryId())) {
            this.initDomainResource(formViewDTO);
        }
    }


    @Override
    @Transactional
    public void deleteView(String formViewId) {
        // The view is read before deletion so that its id can drive the relation and resource
        // cleanup that follows.
        FormView formView = this.selectById(formViewId);
        this.deleteById(formViewId);
        deleteFormViewStateRel(formView.getFormViewId());
        BaseResult<List<DomainResource>> baseResult = domainResourceClient.list(formView.getFormViewId(), "form");
        List<DomainResource> domainResourceList = baseResult.getData();
        //当删除view时，名下绑定资源也要去除
        if (CollectionUtils.isNotEmpty(domainResourceList)) {
            // Only the first listed resource for the view is removed.
            domainResourceClient.delete(domainResourceList.get(0).getId());
        }
    }

    @Override
    public List<FormView> queryList(FormViewDTO queryFormViewDTO) {
        queryFormViewDTO = this.initResources(queryFormViewDTO);
        queryFormViewDTO = this.initFuzzy(queryFormViewDTO);
        return formViewMapper.queryList(queryFormViewDTO);
    }

    @Override
    public List<FormView> queryListForRest(FormViewDTO queryFormViewDTO) {
        // Unlike queryList, name and description go to the mapper without fuzzy wrapping, so they
        // must already be in the form the query expects.
        queryFormViewDTO = this.initResources(queryFormViewDTO);
        return formViewMapper.queryList(queryFormViewDTO);
    }

    /**
     * 初始化queryFormViewDTO中的资源，用于权限控制
     *
     * @param queryFormViewDTO
     * @return
     */
    private FormViewDTO initResources(FormViewDTO queryFormViewDTO) {
        // With a blank categoryId, or a category that is not found, resources stay unset and the
        // query is not narrowed by category.
        if (StringUtils.isNotBlank(queryFormViewDTO.getCategoryId())) {
            BaseResult<DomainCategory> baseResult = domainCategoryClient.get(queryFormViewDTO.getCategoryId(), "form");
            DomainCategory domainCategory = baseResult.getData();
            if (domainCategory != null) {
                Collection<DomainResource> domainResources = domainCategory.getResources();
                // An empty resource set is replaced by one placeholder whose key is "empty", so a
                // found category always yields a non-empty resources list in the DTO.
                if (CollectionUtils.isEmpty(domainResources)) {
                    DomainResource tempDomainResource = new DomainResource();
                    tempDomainResource.setKey("empty");
                    domainResources = new ArrayList<>();
                    domainResources.add(tempDomainResource);
                }
                queryFormViewDTO.setResources(domainResources);
            }
        }
        return queryFormViewDTO;
    }

    /**
     *添加当前formView 对应状态code
     * @param formViewDTO
     */
    private void initFormViewStateRel(FormViewDTO formViewDTO) {
        // stateIds and orders are read in parallel by index, so orders must be non-null and at
        // least as long as stateIds or the loop fails. Example: stateIds [s1, s2] with orders [1,
        // 2] gives two rows, s1 at order 1 and s2 at order 2.
        String[] stateIds = formViewDTO.getFormStateIds();
        Integer[] orders = formViewDTO.getOrders();
        //控件对应的顺序
        if(stateIds != null && stateIds.length > 0) {
            //循环存入数据库
            for (int i = 0; i < stateIds.length; i++) {
                FormViewStateRel formViewStateRel = new FormViewStateRel();
                formViewStateRel.setId(UUIDGenerator.generate());
                formViewStateRel.setFormStateId(stateIds[i]);
                //设置formView的id
                formViewStateRel.setFormViewId(formViewDTO.getFormViewId());
                formViewStateRel.setRelOrder(orders[i]);
                // Rows are inserted one at a time inside the caller's transaction.
                formViewStateRelService.insert(formViewStateRel);
            }
        }
    }

    /**
     * 往分类中添加表单资源
     *
     * @param formViewDTO
     */
    private void initDomainResource(FormViewDTO formViewDTO) {
        // Nothing is registered when categoryId is blank or the category lookup returns no data.
        if (StringUtils.isNotBlank(formViewDTO.getCategoryId())) {
            BaseResult<DomainCategory> baseResult = domainCategoryClient.get(formViewDTO.getCategoryId());
            if (baseResult.getData() != null) {
                DomainCategory domainCategory = baseResult.getData();
                DomainResource domainResource = new DomainResource();
                // The resource key is the form view id, so formViewId must already be set on the
                // DTO before this runs.
                domainResource.setKey(formViewDTO.getFormViewId());
                domainResource.setDomainCategory(domainCategory);
                // 资源类型只按名称指定
                ResourceType resourceType = new ResourceType();
                // Only the type name is set; no other type fields are filled in.
                resourceType.setName("form");
                domainResource.setResourceType(resourceType);
                domainResourceClient.insert(domainResource);
            }
        }
    }


    /**
     * 删除formViewId 对应关联的state
     *
     * @param formViewId
     */
    private void deleteFormViewStateRel(String formViewId) {
        // The example entity carries only formViewId, so the wrapper deletes every relation row
        // for that view.
        FormViewStateRel queryFormViewStateRel = new FormViewStateRel();
        queryFormViewStateRel.setFormViewId(formViewId);
        formViewStateRelService.delete(new EntityWrapper<>(queryFormViewStateRel));
    }

    /**
     * 校验key是否重复
     *
     * @param id  主键
     * @param key 表单key
     * @return True: Key值可用， False: Key已存在
     */
    @Override
    public boolean validOnlyKey(String id, String key) {
        //正常情况不允许出现key重复的情况
        Map<String, Object> paramMap = Maps.newHashMapWithExpectedSize(2);
        // Keys are matched on the form_view_key column.
        paramMap.put("form_view_key", key);
        List<FormView> formViewList = formViewMapper.selectByMap(paramMap);
        //查询结果可能有多条，此处循环判断
        if (CollectionUtils.isNotEmpty(formViewList)) {
            // Example: the key is used by views A and B and id is A, so the loop reaches B and
            // returns false. If only A uses it and id is A, true is returned, which lets a view
            // keep its own key on edit. If no row uses the key, the result is true without looking
            // at id.
            FormView formView = null;
            if (StringUtils.isNotBlank(id)) {
                formView = formViewMapper.selectById(id);
            }

            //key已存在且找不到当前表单时，key不可用
            if (formView == null) {
                return false;
            }

            for (FormView form : formViewList) {
                // Any matching row that belongs to a view other than the current one makes the key
                // unavailable.
                if (!StringUtils.equals(formView.getFormViewId(), form.getFormViewId())) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    @Transactional
    public void cloneByFormViewId(String formViewId, FormViewDTO formViewDTO) {
        //获取原表单信息
        FormView sourceFormView = selectById(formViewId);
        //获取原表单及状态关系信息
        List<FormViewStateRel> sourceFormViewStateRelList = formViewStateRelService.listByFormViewId(formViewId);
        //获取原表单状态信息
        List<FormState> sourceFormStateList = formStateService.listByFormViewId(formViewId);
        //获取原表单控件配置信息
        List<FormElementConfig> sourceFormElementConfigList = formElementConfigService.listByFormViewId(formViewId);
        //获取原表单验证配置信息
        List<FormRegConfig> sourceFormRegConfigList = formRegConfigService.listByFormViewId(formViewId);

        //开始生成克隆的表单信息
        FormView targetFormView = new FormView();
        // The new view's fields come only from the DTO through property copy; the source view is
        // not copied.
        BeanUtils.copyProperties(formViewDTO, targetFormView);
        // cloneFormViewStateRel reads targetFormView.getFormViewId(), so the view is inserted
        // before any child is cloned.
        insert(targetFormView);
        List<FormState> targetFormStateList = Lists.newArrayList();
        //获得原stateId 与 新stateId的匹配关系
        Map stateIdMatchMap = cloneFormStateList(targetFormView, sourceFormStateList, targetFormStateList);
        List<FormViewStateRel> targetFormViewStateRelList = cloneFormViewStateRel(targetFormView, sourceFormViewStateRelList, stateIdMatchMap);
        List<FormElementConfig> targetFormElementConfigList = Lists.newArrayList();
        //获得原FormElementConfig与 新FormElementConfig的匹配关系
        Map formElementConfigIdMatchMap = cloneFormElementConfig(sourceFormElementConfigList, targetFormElementConfigList, stateIdMatchMap);
        List<FormRegConfig> targetRegConfigList = Lists.newArrayList();
        cloneFormRegConfig(sourceFormRegConfigList, targetRegConfigList, formElementConfigIdMatchMap);

        //进行批量操作
        if (CollectionUtils.isNotEmpty(targetFormStateList)) {
            formStateService.insertBatch(targetFormStateList);
        }
        if (CollectionUtils.isNotEmpty(targetFormViewStateRelList)) {
            formViewStateRelService.insertBatch(targetFormViewStateRelList);
        }
        if (CollectionUtils.isNotEmpty(targetFormElementConfigList)) {
            formElementConfigService.insertBatch(targetFormElementConfigList);
        }
        if (CollectionUtils.isNotEmpty(targetRegConfigList)) {
            formRegConfigService.insertBatch(targetRegConfigList);
        }
    }

    /**
     * 克隆formRegConfig
     *
     * @param sourceFormRegConfigList
     * @param targetFormRegConfigList
     * @param formElementConfigIdMatchMap
     */
    private void cloneFormRegConfig(List<FormRegConfig> sourceFormRegConfigList, List<FormRegConfig> targetFormRegConfigList, Map formElementConfigIdMatchMap) {
        if (CollectionUtils.isNotEmpty(sourceFormRegConfigList)) {
            sourceFormRegConfigList.stream().forEach(formRegConfig -> {
                // A reg config whose element config was not cloned maps to "" and triggers the
                // exception. It is unchecked, since it is thrown inside a lambda, so the
                // transactional clone rolls back.
                String newFormElementConfigId = MapUtils.getString(formElementConfigIdMatchMap, formRegConfig.getFormElementConfigId(), "");
                if (StringUtils.isBlank(newFormElementConfigId)) {
                    throw new ApiException("formElementConfigId：" + formRegConfig.getFormElementConfigId() + ",数据有误");
                }
                // The source objects are changed in place and reused as the clone rows.
                formRegConfig.setFormRegConfigId(UUIDGenerator.generate());
                formRegConfig.setFormElementConfigId(newFormElementConfigId);
                targetFormRegConfigList.add(formRegConfig);
            });
        }
    }

    /**
     * 克隆formElementConfig
     *
     * @param sourceFormElementConfigList
     * @param targetFormElementConfigList
     * @param stateIdMatchMap
     * @return
     */
    private Map cloneFormElementConfig(List<FormElementConfig> sourceFormElementConfigList, List<FormElementConfig> targetFormElementConfigList, Map stateIdMatchMap) {
        Map resultMap = new HashMap();
        if (CollectionUtils.isNotEmpty(sourceFormElementConfigList)) {
            sourceFormElementConfigList.stream().forEach(formElementConfig -> {
                // The source id is captured before setFormElementConfigId overwrites it, so the map
                // pairs old ids with new ones.
                String sourceFormElementConfigId = formElementConfig.getFormElementConfigId();
                String newFormElementConfigId = UUIDGenerator.generate();
                //formState的formstateId保存的是原formStateId
                String newFormStateId = MapUtils.getString(stateIdMatchMap, formElementConfig.getFormstateId(), "");
                formElementConfig.setFormElementConfigId(newFormElementConfigId);
                formElementConfig.setFormstateId(newFormStateId);
                targetFormElementConfigList.add(formElementConfig);
                // The map pairs each old element config id with its new one for
                // cloneFormRegConfig.
                resultMap.put(sourceFormElementConfigId, newFormElementConfigId);
            });
        }
        return resultMap;
    }

    /**
     * 克隆formViewStateRel
     *
     * @param targetFormView               克隆后的formView
     * @param sourceFormViewStateRelList
     * @param stateIdMatchMap
     */
    private List<FormViewStateRel> cloneFormViewStateRel(FormView targetFormView, List<FormViewStateRel> sourceFormViewStateRelList, Map stateIdMatchMap) {
        List<FormViewStateRel> targetFormViewStateRelList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(sourceFormViewStateRelList)) {
            sourceFormViewStateRelList.stream().forEach(formViewStateRel -> {
                String newFormViewStateRelId = UUIDGenerator.generate();
                formViewStateRel.setId(newFormViewStateRelId);
                formViewStateRel.setFormViewId(targetFormView.getFormViewId());
                //formState的formstateId保存的是原formStateId
                String newFormStateId = MapUtils.getString(stateIdMatchMap, formViewStateRel.getFormStateId(), "");
                formViewStateRel.setFormStateId(newFormStateId);
                targetFormViewStateRelList.add(formViewStateRel);
            });
        }
        return targetFormViewStateRelList;
    }

    /**
     * 克隆state,原statec处理为关系表原状态主键，UUId新主键
     * 原FormState处理为新FormState
     *
     * @param targetFormView           克隆后的表单
     * @param sourceFormStateList        源状态配置详细
     * @param targetStateList
     */
    private Map cloneFormStateList(FormView targetFormView, List<FormState> sourceFormStateList, List<FormState> targetStateList) {
        Map resultMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(sourceFormStateList)) {
            sourceFormStateList.stream().forEach(formState -> {
                String newFormStateId = UUIDGenerator.generate();
                // The old id is recorded before it is overwritten, so the map runs from old to
                // new.
                resultMap.put(formState.getFormStateId(), newFormStateId);
                formState.setFormStateId(newFormStateId);
                // A null description is treated as empty. Example: "Draft" cloned into a view
                // named "Order" becomes "Draft——Order——克隆".
                formState.setFormStateDesc(StringUtils.defaultString(formState.getFormStateDesc()).concat("——").concat(targetFormView.getFormViewName()).concat("——克隆"));
                targetStateList.add(formState);
            });
        }
        return resultMap;
    }
}
