/*
 * Manages form states, which are the nodes of a form model: paged fuzzy search, a model/state tree
 * for a view, saving, editing, deleting and cloning. The preview path FORM_STATE_PREVIEW + state
 * id ties the parts together. It is the URL of the remote module created for a state, and it is
 * the key of the FormResAuthRel rows that insertAuthoritys writes for each remote authority.
 * editPatchState and deleteStateById find those rows by the same path, then reach the module
 * through the first row's authority. States whose form type is "1" keep their element configs in
 * FormElementConfig instead, and cloning copies those configs together with their FormRegConfig
 * rows.
 */
package cn.syvatec.gtc.formcenter.service.impl;

import cn.syvatec.gtc.clients.AuthorityManagerClient;
import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.formcenter.config.FormProperties;
import cn.syvatec.gtc.formcenter.entity.FormElementConfig;
import cn.syvatec.gtc.formcenter.entity.FormModel;
import cn.syvatec.gtc.formcenter.entity.FormRegConfig;
import cn.syvatec.gtc.formcenter.entity.FormResAuthRel;
import cn.syvatec.gtc.formcenter.entity.FormState;
import cn.syvatec.gtc.formcenter.entity.FormViewStateRel;
import cn.syvatec.gtc.formcenter.mapper.FormStateMapper;
import cn.syvatec.gtc.formcenter.service.FormElementConfigService;
import cn.syvatec.gtc.formcenter.service.FormModelService;
import cn.syvatec.gtc.formcenter.service.FormRegConfigService;
import cn.syvatec.gtc.formcenter.service.FormResAuthRelService;
import cn.syvatec.gtc.formcenter.service.FormStateService;
import cn.syvatec.gtc.formcenter.service.FormViewService;
import cn.syvatec.gtc.formcenter.service.FormViewStateRelService;
import cn.syvatec.gtc.formcenter.utils.FormUtil;
import cn.syvatec.gtc.formcenter.utils.UUIDGenerator;
import cn.syvatec.gtc.formclient.common.dto.BasePageDTO;
import cn.syvatec.gtc.formclient.common.dto.FormElementConfigDTO;
import cn.syvatec.gtc.formclient.common.dto.FormStateDTO;
import cn.syvatec.gtc.formclient.common.dto.PageInfo;
import cn.syvatec.gtc.formclient.common.result.TreeModel;
import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.OperationDto;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.google.common.collect.Lists;

import java.util.ArrayList;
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
 * 表单状态服务实现类
 */
@Service
public class FormStateServiceImpl extends ServiceImpl<FormStateMapper, FormState> implements FormStateService{
    /**
     * Prefix of the preview path. Appending a state id gives both the module URL and the lookup
     * key of that state's authority links.
     */
    public static final String FORM_STATE_PREVIEW = "/form-state/preview/";
    /**
     * Type name sent with every module that save and editPatchState create.
     */
    public static final String TYPE_NAME = "表单";
    @Autowired
    private FormStateMapper formStateMapper;
    @Autowired
    private FormModelService formModelService;
    /**
     * The service's own bean. selectTree and listByFormModelId call selectList through it rather
     * than through the inherited method.
     */
    @Autowired
    private FormStateService formStateService;
    @Autowired
    private FormViewStateRelService formViewStateRelService;
    @Autowired
    private ModuleManagerClient moduleManagerClient;
    @Autowired
    private AuthorityManagerClient authorityManagerClient;
    @Autowired
    private FormResAuthRelService formResAuthRelService;

    @Autowired
    private FormElementConfigService formElementConfigService;

    @Autowired
    private FormViewService formViewService;
    @Autowired
    private FormProperties formProperties;
    @Autowired
    private FormRegConfigService formRegConfigService;

    @Override
    public BasePageDTO<FormState> listByPage(PageInfo pageInfo, FormState formState) {
        // The mapper receives this Page and fills in its total, which is read back after the
        // query.
        Page<FormState> page = new Page<>(pageInfo.getCurrent(),pageInfo.getLimit());
        // Mutates the caller's FormState in place. The name and description filters are rewritten
        // before the query runs.
        formState = initFuzzy(formState);
        List<FormState> formStateList = formStateMapper.listByPage(pageInfo,page,formState);
        // The long total is narrowed to int. A count above Integer.MAX_VALUE would wrap to a wrong
        // value.
        pageInfo.setTotal((int) page.getTotal());
        return new BasePageDTO(pageInfo,formStateList);
    }

    private FormState initFuzzy(FormState formState) {
        // Blank filters are left unchanged. Non-blank ones are passed through
        // FormUtil.addFuzzyParam.
        if(StringUtils.isNotBlank(formState.getFormStateName())){
            formState.setFormStateName(FormUtil.addFuzzyParam(formState.getFormStateName()));
        }
        if(StringUtils.isNotBlank(formState.getFormStateDesc())){
            formState.setFormStateDesc(FormUtil.addFuzzyParam(formState.getFormStateDesc()));
        }
        return formState;
    }

    @Override
    public List<TreeModel> selectTree(String formViewId, String categoryId) {
        List<FormViewStateRel> formViewStateRelList = Lists.newArrayList();
        // A blank view id leaves the relation list empty, so no state node is checked.
        if(StringUtils.isNotBlank(formViewId)){
            FormViewStateRel queryFormViewStateRel = new FormViewStateRel();
            queryFormViewStateRel.setFormViewId(formViewId);
            formViewStateRelList = formViewStateRelService.selectList(new EntityWrapper<>(queryFormViewStateRel));
        }

        List<TreeModel> resultList = Lists.newArrayList();
        FormModel form = new FormModel();
        form.setFormModelDesc(categoryId);
        // Models are matched by setting categoryId on formModelDesc.
        List<FormModel> formModelList = formModelService.selectList(new EntityWrapper<>(form));
        if (CollectionUtils.isNotEmpty(formModelList)) {
            for (FormModel formModel : formModelList) {
                TreeModel treeModel = new TreeModel();
                treeModel.setId(formModel.getFormModelId());
                treeModel.setIsParent("true");
                treeModel.setName(formModel.getFormModelName());
                resultList.add(treeModel);
                FormState queryFormState = new FormState();
                queryFormState.setFormModelId(formModel.getFormModelId());
                // One query is issued per model, so the number of calls grows with the number of
                // models.
                List<FormState> formStateList = formStateService.selectList(new EntityWrapper<>(queryFormState));
                if (CollectionUtils.isNotEmpty(formStateList)) {
                    for (FormState formState : formStateList) {
                        TreeModel treeModelState = new TreeModel();

                        if(CollectionUtils.isNotEmpty(formViewStateRelList)){
                            // Linear scan of the view's relations. The first one whose state id
                            // matches sets checked and order, then the scan stops.
                            for (FormViewStateRel formViewStateRel:formViewStateRelList){
                                if(formViewStateRel.getFormStateId().equals(formState.getFormStateId())){
                                    treeModelState.setChecked(true);
                                    treeModelState.setOrder(formViewStateRel.getRelOrder());
                                    break;
                                }
                            }
                        }

                        treeModelState.setId(formState.getFormStateId());
                        treeModelState.setIsParent("false");
                        // The label appends the description in parentheses. For example, name
                        // "Draft" with description "v2" gives "Draft(v2)".
                        if(StringUtils.isNotBlank(formState.getFormStateDesc())){
                            treeModelState.setName(formState.getFormStateName().concat("(").concat(formState.getFormStateDesc()).concat(")"));
                        }else{
                            treeModelState.setName(formState.getFormStateName());
                        }
                        treeModelState.setpId(formState.getFormModelId());
                        resultList.add(treeModelState);
                    }
                }
            }
        }
        return resultList;
    }

    @Override
    public void deleteState(FormState formState) {
        // Deletes every row matching the fields set on the given entity.
        delete(new EntityWrapper<>(formState));
    }

    @Override
    @Transactional
    public void save(FormStateDTO formStateDTO) {
        // Content is regenerated from the source only when a source is present. Otherwise the
        // DTO's content is saved as given.
        if(StringUtils.isNotBlank(formStateDTO.getFormStateSource())){
            formStateDTO.setFormStateContent(FormUtil.parseHTML(formStateDTO.getFormStateSource()));
        }
        FormState formState = new FormState();
        BeanUtils.copyProperties(formStateDTO,formState);
        insertOrUpdate(formState);
        // The saved id is written back to the DTO because insertAuthoritys builds each link path
        // from formStateDTO.getFormStateId(). A new state would otherwise be linked without an id.
        formStateDTO.setFormStateId(formState.getFormStateId());

        // A form type other than "1" (including null) that has both roles and operations gets a
        // remote module and authorities. Type "1" replaces its element configs instead. A non-"1"
        // type lacking roles or operations only saves the state.
        if(!StringUtils.equals(formStateDTO.getFormType(),"1")  && CollectionUtils.isNotEmpty(formStateDTO.getRoleRecords()) && CollectionUtils.isNotEmpty(formStateDTO.getOperations())){
            ModuleDto moduleRecord = new ModuleDto();
            moduleRecord.setCode(formState.getFormStateId());
            moduleRecord.setName(formState.getFormStateName());
            moduleRecord.setUrl(FORM_STATE_PREVIEW + formState.getFormStateId());
            moduleRecord.setType("form");
            moduleRecord.setTypeName(TYPE_NAME);
            // The module returned by the remote call provides the id that every new authority is
            // attached to.
            moduleRecord = moduleManagerClient.createModule(moduleRecord);
            insertAuthoritys(formStateDTO, moduleRecord.getId());
        }else if (StringUtils.equals(formStateDTO.getFormType(),"1")){
            FormElementConfig queryFormElementConfig = new FormElementConfig();
            queryFormElementConfig.setFormstateId(formState.getFormStateId());
            // Existing element configs of the state are deleted first, so the list in the DTO
            // replaces them. A null or empty list leaves the state with none.
            formElementConfigService.delete(new EntityWrapper<>(queryFormElementConfig));
            List<FormElementConfig> formElementConfigList = Lists.newArrayList();
            List<FormElementConfigDTO> formElementConfigDTOList = formStateDTO.getFormElementConfigs();
            if(CollectionUtils.isNotEmpty(formElementConfigDTOList)){
                for (FormElementConfigDTO formElementConfigDTO:formElementConfigDTOList){
                    FormElementConfig formElementConfig = new FormElementConfig();
                    BeanUtils.copyProperties(formElementConfigDTO,formElementConfig);
                    formElementConfig.setFormstateId(formState.getFormStateId());
                    formElementConfigList.add(formElementConfig);
                }
                if(CollectionUtils.isNotEmpty(formElementConfigList)){
                    formElementConfigService.insertBatch(formElementConfigList);
                }
            }
        }
    }


    @Transactional
    @Override
    public void editPatchState(FormStateDTO formStateDTO) {
        // Unlike save, content is always regenerated from the source here, even when the source is
        // blank.
        formStateDTO.setFormStateContent(FormUtil.parseHTML(formStateDTO.getFormStateSource()));
        FormState formState = new FormState();
        BeanUtils.copyProperties(formStateDTO,formState);
        updateById(formState);
        //查询表单节点关联的授权
        FormResAuthRel queryFormResAuthRel = new FormResAuthRel();
        // Finds this state's authority links by its preview path.
        queryFormResAuthRel.setPath(FORM_STATE_PREVIEW + formState.getFormStateId());
        List<FormResAuthRel> formResAuthRelList = formResAuthRelService.selectList(new EntityWrapper<>(queryFormResAuthRel));
        // An empty string means no module is known yet, which is tested with isBlank below.
        String moduleId = "";
        if (CollectionUtils.isNotEmpty(formResAuthRelList)) {
            //删除权限
            String tempAuthorityId = formResAuthRelList.get(0).getAuthorityId();
            // The module id is read from the first authority before the loop deletes the
            // authorities, because afterwards it could no longer be looked up.
            AuthorityDto tempAuthorityInfo = authorityManagerClient.findById(tempAuthorityId);
            if (tempAuthorityInfo != null) {
                moduleId = tempAuthorityInfo.getModuleId();
            }
            for (FormResAuthRel formResAuthRel : formResAuthRelList) {
                // Each remote authority and its link row are removed, so the authorities created
                // below fully replace them.
                authorityManagerClient.deleteAuthority(formResAuthRel.getAuthorityId());
                //删除关联
                formResAuthRelService.deleteById(formResAuthRel);
            }
        }
        //保存时未授权的节点，按保存时的方式创建模块（模块编码已被占用时不创建）
        if(StringUtils.isBlank(moduleId) && CollectionUtils.isNotEmpty(formStateDTO.getRoleRecords()) && CollectionUtils.isNotEmpty(formStateDTO.getOperations())
                && Boolean.TRUE.equals(moduleManagerClient.validOnlyCode(null, formState.getFormStateId()))){
            ModuleDto moduleRecord = new ModuleDto();
            moduleRecord.setCode(formState.getFormStateId());
            moduleRecord.setName(formState.getFormStateName());
            moduleRecord.setUrl(FORM_STATE_PREVIEW + formState.getFormStateId());
            moduleRecord.setType("form");
            moduleRecord.setTypeName(TYPE_NAME);
            moduleId = moduleManagerClient.createModule(moduleRecord).getId();
        }
        //重新创建权限
        if(StringUtils.isNotBlank(moduleId) && formStateDTO.getRoleRecords() != null && formStateDTO.getOperations() != null){
            insertAuthoritys(formStateDTO, moduleId);
        }
    }

    @Override
    @Transactional
    public void deleteStateById(String formStateId) {
        // The state is loaded by id and then deleted through the loaded entity.
        FormState formState = selectById(formStateId);
        deleteById(formState);
        FormViewStateRel queryFormViewStateRel = new FormViewStateRel();
        queryFormViewStateRel.setFormStateId(formStateId);
        formViewStateRelService.delete(new EntityWrapper<>(queryFormViewStateRel));

        FormResAuthRel formResAuthRel = new FormResAuthRel();
        formResAuthRel.setPath(FORM_STATE_PREVIEW + formStateId);
        // The link rows are read before they are deleted, because the module can only be found
        // through one of their authorities.
        List<FormResAuthRel> formResAuthRelList = formResAuthRelService.selectList(new EntityWrapper<>(formResAuthRel));
        formResAuthRelService.delete(new EntityWrapper<>(formResAuthRel));
        if(CollectionUtils.isNotEmpty(formResAuthRelList)){
            String authorityId = formResAuthRelList.get(0).getAuthorityId();
            AuthorityDto authorityDto = authorityManagerClient.findById(authorityId);
            if(authorityDto != null){
                String moduleId = authorityDto.getModuleId();
                // Only the first link's authority is used to find the module. If that authority no
                // longer exists, the module is left in place.
                moduleManagerClient.deleteModule(moduleId);
            }
        }
    }

    @Override
    public List<FormStateDTO> selectByFormViewKey(String formViewKey) {
        List<FormStateDTO>  formStateDTOList = formStateMapper.selectByFormViewKey(formViewKey);
        if(CollectionUtils.isNotEmpty(formStateDTOList)){
            for (FormStateDTO formStateDTO : formStateDTOList){
                // initThirdPathUrl updates the DTO in place. The assignment to the loop variable
                // therefore changes nothing in the list, but each element still gets its resolved
                // path.
                formStateDTO = initThirdPathUrl(formStateDTO);
            }
        }
        return formStateDTOList;
    }

    @Override
    public List<FormState> listByFormModelId(String modelId) {
        FormState queryFormState = new FormState();
        queryFormState.setFormModelId(modelId);
        return formStateService.selectList(new EntityWrapper<>(queryFormState));
    }

    @Override
    public List<FormState> listByFormViewId(String formViewId) {
        return formStateMapper.selectByFormViewId(formViewId);
    }

    @Override
    public FormState selectByFormElementConfigId(String formElementConfigId) {
        FormElementConfig formElementConfig = formElementConfigService.selectById(formElementConfigId);
        // Returns null when the element config does not exist or has no state id.
        if(formElementConfig != null && StringUtils.isNotBlank(formElementConfig.getFormstateId())){
            return selectById(formElementConfig.getFormstateId());
        }else{
            return null;
        }
    }

    @Transactional
    @Override
    public void cloneByFormStateId(String formStateId) {
        // Expects the source state to exist, since its properties are copied into the new state.
        FormState formState = selectById(formStateId);
        List<FormElementConfig> formElementConfigList = formElementConfigService.listByFormStateId(formStateId);
        FormState targetFormState = new FormState();
        String targetFormStateId = UUIDGenerator.generate();
        BeanUtils.copyProperties(formState,targetFormState);
        targetFormState.setFormStateId(targetFormStateId);
        // A null description becomes an empty string, so the copy is described as just "——克隆"
        // rather than "null——克隆".
        targetFormState.setFormStateDesc(StringUtils.defaultString(formState.getFormStateDesc()) + "——克隆");
        insert(targetFormState);
        List<FormElementConfig> targetFormElementConfigList = new ArrayList<>();
        List<FormRegConfig> targetFormRegConfigList = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(formElementConfigList)){
            formElementConfigList.stream().forEach(formElementConfig -> {
                // The source id is captured before being overwritten, because the regex and JS
                // configs are still stored under the old id.
                String sourceFormElementConfigId = formElementConfig.getFormElementConfigId();
                String targetFormElementConfigId = UUIDGenerator.generate();
                // The loaded entities are reused with new ids, so the source rows are copied
                // rather than modified.
                formElementConfig.setFormElementConfigId(targetFormElementConfigId);
                formElementConfig.setFormstateId(targetFormStateId);
                targetFormElementConfigList.add(formElementConfig);
                // All config types of the source element are copied and pointed at the new element
                // id.
                List<FormRegConfig> formRegConfigList = formRegConfigService.selectListByFormElementConfigId(sourceFormElementConfigId);
                if(CollectionUtils.isNotEmpty(formRegConfigList)){
                    formRegConfigList.stream().forEach(formRegConfig -> {
                        formRegConfig.setFormRegConfigId(UUIDGenerator.generate());
                        formRegConfig.setFormElementConfigId(targetFormElementConfigId);
                        targetFormRegConfigList.add(formRegConfig);
                    });
                }
            });
            // Both batch inserts run after the loop, inside the method's transaction.
            if(CollectionUtils.isNotEmpty(targetFormElementConfigList)){
                formElementConfigService.insertBatch(targetFormElementConfigList);
            }

            if(CollectionUtils.isNotEmpty(targetFormRegConfigList)){
                formRegConfigService.insertBatch(targetFormRegConfigList);
            }
        }
    }

    private FormStateDTO initThirdPathUrl(FormStateDTO formStateDTO) {
        String thirdPath = formStateDTO.getThirdPath();
        if(StringUtils.isNotBlank(thirdPath)){
            // Only the first ${...} key is resolved, but every occurrence of that placeholder is
            // replaced. For example, "${api}/form" with the map entry api=/gw gives "/gw/form".
            String key = StringUtils.substringBetween(thirdPath,"${","}");
            Map<String,String> urlConfig = formProperties.getUrlConfig();
            // An unknown key or a blank mapped value leaves the path unchanged.
            if(StringUtils.isNotBlank(key) && MapUtils.isNotEmpty(urlConfig) && StringUtils.isNotBlank(MapUtils.getString(urlConfig,key))){
                String value = MapUtils.getString(urlConfig, key);
                thirdPath = StringUtils.replace(thirdPath,"${".concat(key).concat("}"),value);
                formStateDTO.setThirdPath(thirdPath);
            }
        }

        return formStateDTO;

    }

    /**
     * moduleId is used as the module id of every authority created here.
     */
    private void insertAuthoritys(FormStateDTO formStateDTO, String moduleId) {
        // Creates one remote authority per role, and all of them share the same operation list.
        // For example, 2 roles and 3 operations give 2 createAuthority calls with 3 operations
        // each, plus 2 link rows. Both lists must be non-null, because a for-each over null throws
        // a NullPointerException.
        List<String> roleRecords = formStateDTO.getRoleRecords();
        List<String> operations = formStateDTO.getOperations();
        List<OperationDto> operationList = new ArrayList<>();
        for(String operationId: operations){
            OperationDto opt = new OperationDto();
            opt.setId(operationId);
            operationList.add(opt);
        }
        for (String roleRecordId: roleRecords) {
            AuthorityDto authorityInfo = new AuthorityDto();
            authorityInfo.setRoleId(roleRecordId);
            authorityInfo.setModuleId(moduleId);
            authorityInfo.setOperations(operationList);
            AuthorityDto info = authorityManagerClient.createAuthority(authorityInfo);
            FormResAuthRel formResAuthRel = new FormResAuthRel();
            formResAuthRel.setPath(FORM_STATE_PREVIEW + formStateDTO.getFormStateId());
            // The link stores the id returned by the remote service, which editPatchState later
            // uses to delete the authority.
            formResAuthRel.setAuthorityId(info.getId());
            formResAuthRelService.insert(formResAuthRel);
        }
    }
}
