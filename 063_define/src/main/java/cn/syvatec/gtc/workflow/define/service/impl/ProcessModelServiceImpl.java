/*
 * Coordinates process models across three stores: the Flowable modeler, reached through client
 * services; local model and model-status tables; and a process-define config table keyed by model
 * key. Create and update both save the model in the modeler first. They then write the status row
 * under the model's id and insert or update the config row, depending on whether a configId is
 * present. Finally they merge all three into one ProcessModel. Start ("fire") and view role
 * assignments are stored per model key as type 1 and type 2 rows through ProcessDefineRoleService.
 * getModel rebuilds the two role sets from those rows.
 */
package cn.syvatec.gtc.workflow.define.service.impl;

import cn.syvatec.gtc.workflow.define.dao.ModelMapper;
import cn.syvatec.gtc.workflow.define.dao.ModelStatusMapper;
import cn.syvatec.gtc.workflow.define.dao.ProcessDefineConfigMapper;
import cn.syvatec.gtc.workflow.define.dao.ProcessModelMapper;
import cn.syvatec.gtc.workflow.define.entity.ModelBean;
import cn.syvatec.gtc.workflow.define.entity.ModelStatusBean;
import cn.syvatec.gtc.workflow.define.entity.ProcessDefineConfigBean;
import cn.syvatec.gtc.workflow.define.entity.ProcessDefineRoleBean;
import cn.syvatec.gtc.workflow.define.modeler.ModelClientService;
import cn.syvatec.gtc.workflow.define.modeler.ModelsClientService;
import cn.syvatec.gtc.workflow.define.service.ModelCenterService;
import cn.syvatec.gtc.workflow.define.service.ProcessDefineRoleService;
import cn.syvatec.gtc.workflow.define.service.ProcessModelService;
import cn.syvatec.gtc.workflow.domain.define.ProcessModel;
import cn.syvatec.gtc.workflow.utils.BeanUtil;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.ui.modeler.model.ModelRepresentation;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

/**
 * 流程模型服务
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ProcessModelServiceImpl implements ProcessModelService {
    /**
     * Reads and deletes model rows, using the model key or the primary key.
     */
    @Autowired
    protected ModelMapper modelMapper;
    /**
     * Status rows share their primary key with the model id, which lets deleteProcessModel remove
     * both by one id.
     */
    @Autowired
    private ModelStatusMapper modelStatusMapper;
    @Autowired
    private ModelCenterService modelCenterService;
    @Autowired
    private ProcessModelMapper processModelMapper;
    @Autowired
    private ModelsClientService modelsClientService;
    @Autowired
    private ModelClientService modelClientService;
    @Autowired
    private ProcessDefineRoleService processDefineRoleService;
    @Autowired
    private ProcessDefineConfigMapper processDefineConfigMapper;

    /**
     * Exact-match filter on the modelKey property. The result is an empty list when nothing
     * matches.
     */
    @Override
    public List<ModelBean> listByModelKey(String modelKey) {
        Example example = new Example(ModelBean.class);
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("modelKey", modelKey);
        return modelMapper.selectByExample(example);
    }

    @Override
    public ModelBean findModelByID(String ID) {
        return modelMapper.selectByPrimaryKey(ID);
    }

    /**
     * Same as the overload below, with the category filter passed as null. As there, startPage
     * must directly precede the mapper query because PageHelper pages only the next query.
     */
    @Override
    public Page<ProcessModel> queryProcessModelList(String filter, String statusKey, String userName, Integer modelType, Pageable pageable) {
        // PageHelper分页
        PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize());
        List<ProcessModel> models = processModelMapper.selectALLByCondition(filter, statusKey, null, userName, modelType);
        PageInfo<ProcessModel> pageInfo = new PageInfo<ProcessModel>(models);
        return new PageImpl<ProcessModel>(models, pageable, pageInfo.getTotal());
    }

    /**
     * Pageable's zero-based page index is shifted by one for PageHelper. For example, page 1, size
     * 20 becomes startPage(2, 20).
     */
    @Override
    public Page<ProcessModel> queryProcessModelList(String filter, String modelCategoryKey, String statusKey, String userName, Integer modelType, Pageable pageable) {
        // PageHelper分页
        PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize());
        List<ProcessModel> models = processModelMapper.selectALLByCondition(filter, statusKey, modelCategoryKey, userName, modelType);
        PageInfo<ProcessModel> pageInfo = new PageInfo<ProcessModel>(models);
        return new PageImpl<ProcessModel>(models, pageable, pageInfo.getTotal());
    }

    /**
     * Removes the model row and then the status row stored under the same id.
     */
    @Override
    public void deleteProcessModel(String modelId) {
        modelMapper.deleteByPrimaryKey(modelId);
        modelStatusMapper.deleteByPrimaryKey(modelId);
    }

    /**
     * Writes to the modeler, the status table and the config table, in that order, and all run in
     * one transaction that rolls back on any exception.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ProcessModel addModelAndUpdStatus(String userId, ProcessModel processModel) {
        ProcessModel resultProcessModel = new ProcessModel();
        ModelRepresentation modelRepresentation = new ModelRepresentation();
        BeanUtil.copyBean(processModel, modelRepresentation);
        modelRepresentation.setKey(processModel.getModelKey());
        // The modeler assigns the model id, and the status row below is keyed by it.
        ModelRepresentation resultModel = modelsClientService.createModel(userId, modelRepresentation);

        ModelStatusBean modelStatus = new ModelStatusBean();
        BeanUtil.copyBean(processModel, modelStatus);
        modelStatus.setId(resultModel.getId());
        // updateModelStatus only updates an existing status row. It does not insert one.
        updateModelStatus(modelStatus);

        ProcessDefineConfigBean processDefineConfigBean = new ProcessDefineConfigBean();
        BeanUtil.copyBean(processModel, processDefineConfigBean);
        processDefineConfigBean.setProcessDefKey(processModel.getModelKey());
        // A non-blank configId updates that config row with its non-null fields. Otherwise a new
        // row gets a random UUID and is inserted.
        if (StringUtils.isNotBlank(processModel.getConfigId())) {
            processDefineConfigBean.setId(processModel.getConfigId());
            processDefineConfigMapper.updateByPrimaryKeySelective(processDefineConfigBean);
        } else {
            processDefineConfigBean.setId(UUID.randomUUID().toString());
            processDefineConfigMapper.insertSelective(processDefineConfigBean);
        }

        // Properties are copied from config, then model, then status, so where names overlap the
        // later source is applied last.
        BeanUtil.copyBean(processDefineConfigBean, resultProcessModel);
        BeanUtil.copyBean(resultModel, resultProcessModel);
        BeanUtil.copyBean(modelStatus, resultProcessModel);
        return resultProcessModel;
    }

    /**
     * The status is marked "deployed" only after deployModel returns. If deployment throws, the
     * status is not touched and the transaction rolls back.
     */
    @Override
    public void deployModelAndStatus(String modelId) throws Exception {
        modelCenterService.deployModel(modelId);

        ModelStatusBean modelStatus = new ModelStatusBean();
        modelStatus.setId(modelId);
        modelStatus.setModelStatusKey("deployed");
        modelStatus.setModelStatusName("已发布状态");
        updateModelStatus(modelStatus);
    }

    @Override
    public ProcessModel updateProcessModel(String modelId, ProcessModel processModel) {
        ModelRepresentation modelRepresentation = new ModelRepresentation();
        BeanUtil.copyBean(processModel, modelRepresentation);
        modelRepresentation.setKey(processModel.getModelKey());
        // The modeler update uses the id carried inside processModel.
        ModelRepresentation resultModel = modelClientService.updateModel(processModel.getId(), modelRepresentation);

        ModelStatusBean modelStatus = new ModelStatusBean();
        BeanUtil.copyBean(processModel, modelStatus);
        updateModelStatus(modelStatus);

        ProcessDefineConfigBean processDefineConfigBean = new ProcessDefineConfigBean();
        BeanUtil.copyBean(processModel, processDefineConfigBean);
        processDefineConfigBean.setProcessDefKey(processModel.getModelKey());
        if (StringUtils.isNotBlank(processModel.getConfigId())) {
            processDefineConfigBean.setId(processModel.getConfigId());
            processDefineConfigMapper.updateByPrimaryKeySelective(processDefineConfigBean);
        } else {
            processDefineConfigBean.setId(UUID.randomUUID().toString());
            processDefineConfigMapper.insertSelective(processDefineConfigBean);
        }

        // Roles are replaced only when a non-empty set is supplied. An empty or null set leaves
        // the stored roles of that type unchanged.
        if (CollectionUtils.isNotEmpty(processModel.getFireUserRoleIdList())) {
            saveUserRoles(processModel.getModelKey(), processModel.getFireUserRoleIdList(), 1);
        }
        if (CollectionUtils.isNotEmpty(processModel.getViewUserRoleIdList())) {
            saveUserRoles(processModel.getModelKey(), processModel.getViewUserRoleIdList(), 2);
        }
        BeanUtil.copyBean(processDefineConfigBean, processModel);
        BeanUtil.copyBean(resultModel, processModel);
        BeanUtil.copyBean(modelStatus, processModel);
        // The returned model carries the config id, including a newly generated one, so a later
        // update can find the existing row instead of inserting another.
        processModel.setConfigId(processDefineConfigBean.getId());
        return processModel;
    }

    @Override
    public ProcessModel getModel(String modelId) {
        ProcessModel processModel = processModelMapper.getProcessModel(modelId);
        // Role rows are grouped by type: 1 fills the fire set and 2 fills the view set. Any other
        // type is ignored, and the Set collapses duplicate role ids. The two sets are assigned
        // only when role rows exist.
        if (StringUtils.isNotBlank(processModel.getModelKey())) {
            List<ProcessDefineRoleBean> processDefineRoleBeanLis = processDefineRoleService.listProcessDefineRole(processModel.getModelKey(), null);
            if (CollectionUtils.isNotEmpty(processDefineRoleBeanLis)) {
                Set<String> fireUserRoleIdList = new HashSet<>();
                Set<String> viewUserRoleIdList = new HashSet<>();
                processDefineRoleBeanLis.forEach(processDefineRoleBean -> {
                    if (processDefineRoleBean.getType() == 1) {
                        fireUserRoleIdList.add(processDefineRoleBean.getUserRoleId());
                    } else if (processDefineRoleBean.getType() == 2) {
                        viewUserRoleIdList.add(processDefineRoleBean.getUserRoleId());
                    }
                });
                processModel.setFireUserRoleIdList(fireUserRoleIdList);
                processModel.setViewUserRoleIdList(viewUserRoleIdList);
            }
        }
        return processModel;
    }

    /**
     * Skips the write when the id is null or blank. The selective update changes only the bean's
     * non-null fields.
     */
    public void updateModelStatus(ModelStatusBean modelStatusBean) {
        if (modelStatusBean.getId() != null && StringUtils.isNotBlank(modelStatusBean.getId())) {
            modelStatusMapper.updateByPrimaryKeySelective(modelStatusBean);
        }
    }

    /**
     * Inserts only when the id is present, with the same guard as updateModelStatus. Only non-null
     * fields are written.
     */
    public void addModelStatus(ModelStatusBean modelStatusBean) {
        if (modelStatusBean.getId() != null && StringUtils.isNotBlank(modelStatusBean.getId())) {
            modelStatusMapper.insertSelective(modelStatusBean);
        }
    }


    /**
     * Deletes every role row for the key and type, then inserts one row per id with a fresh UUID.
     * For example, key "k", ids {a, b} and type 1 give two new type-1 rows. A blank key does
     * nothing.
     */
    private void saveUserRoles(String processDefKey, Set<String> userList, Integer type) {
        if (StringUtils.isNotBlank(processDefKey)) {
            processDefineRoleService.batchDelProcessDefineRole(processDefKey, type);
            if (CollectionUtils.isNotEmpty(userList)) {
                List<ProcessDefineRoleBean> processDefineRoleBeanList = new ArrayList<>();
                userList.forEach(userId -> {
                    ProcessDefineRoleBean processDefineRoleBean = new ProcessDefineRoleBean();
                    processDefineRoleBean.setId(UUID.randomUUID().toString());
                    processDefineRoleBean.setProcessDefKey(processDefKey);
                    processDefineRoleBean.setUserRoleId(userId);
                    processDefineRoleBean.setType(type);
                    processDefineRoleBeanList.add(processDefineRoleBean);
                });
                processDefineRoleService.batchAddProcessDefineRole(processDefineRoleBeanList);
            }
        }
    }

}
