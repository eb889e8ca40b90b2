/*
 * Manages role rows tied to a process definition key and a type, with single and batch saves and
 * deletes. New rows get a random UUID id when none is given, in both the single and the batch
 * path.
 */
package cn.syvatec.gtc.workflow.define.service.impl;

import cn.syvatec.gtc.workflow.define.dao.ProcessDefineRoleMapper;
import cn.syvatec.gtc.workflow.define.entity.ProcessDefineRoleBean;
import cn.syvatec.gtc.workflow.define.service.ProcessDefineRoleService;

import java.util.List;
import java.util.UUID;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

/**
 * 流程定义key的角色（type 1 发起，type 2 查看）
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ProcessDefineRoleServiceImpl implements ProcessDefineRoleService {

    @Autowired
    private ProcessDefineRoleMapper processDefineRoleMapper;

    @Override
    public List<ProcessDefineRoleBean> listProcessDefineRole(String processDefKey, Integer type) {
        Example example = new Example(ProcessDefineRoleBean.class);
        // The key condition is always applied; a null type leaves the type condition out, so rows
        // of both types come back.
        Example.Criteria criteria = example.createCriteria().andEqualTo("processDefKey", processDefKey);
        if (type != null) {
            criteria.andEqualTo("type", type);
        }
        return processDefineRoleMapper.selectByExample(example);
    }

    @Override
    public ProcessDefineRoleBean getProcessDefineRole(String id) {
        return processDefineRoleMapper.selectByPrimaryKey(id);
    }

    @Override
    public void saveProcessDefineRole(ProcessDefineRoleBean processDefineRole) {
        if (StringUtils.isBlank(processDefineRole.getId())) {
            processDefineRole.setId(UUID.randomUUID().toString());
            // insert, not insertSelective: every column is written, nulls included.
            processDefineRoleMapper.insert(processDefineRole);
        } else {
            // With an id it is a selective update; null fields keep their stored values.
            processDefineRoleMapper.updateByPrimaryKeySelective(processDefineRole);
        }
    }

    @Override
    public void batchAddProcessDefineRole(List<ProcessDefineRoleBean> processDefineRoles) {
        if (CollectionUtils.isNotEmpty(processDefineRoles)) {
            // Only roles without an id get one, so ids set by the caller are kept; the caller's
            // objects are changed in place.
            processDefineRoles.stream().filter(role -> StringUtils.isBlank(role.getId()))
                    .forEach(role -> role.setId(UUID.randomUUID().toString()));
            // All roles go to the mapper in one call; a null or empty list never reaches this
            // point.
            processDefineRoleMapper.insertProcessDefineRoleList(processDefineRoles);
        }
    }

    @Override
    public void batchDelProcessDefineRole(String processDefKey, Integer type) {
        // Removal by key and type is left to the mapper query.
        processDefineRoleMapper.batchDelProcessRole(processDefKey, type);
    }

    @Override
    public void delProcessDefineRole(String id) {
        processDefineRoleMapper.deleteByPrimaryKey(id);
    }
}
