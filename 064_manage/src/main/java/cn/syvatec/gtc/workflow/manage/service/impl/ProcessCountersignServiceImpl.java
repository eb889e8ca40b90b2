/*
 * Reads and writes the countersign records kept in RuProcessCountersign through a tk.mybatis
 * mapper. Each query is built as an Example. Records are found by instance and state, by a node id
 * matched against the "first,last" TASK_DEF_ID pair, or by the first countersign id.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.manage.dao.RuProcessCountersignDao;
import cn.syvatec.gtc.workflow.manage.entity.RuProcessCountersign;
import cn.syvatec.gtc.workflow.manage.service.ProcessCountersignService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

/**
 * 流程加签
 */
@Service
public class ProcessCountersignServiceImpl implements ProcessCountersignService {
    @Autowired
    private RuProcessCountersignDao ruProcessCountersignDao;

    @Override
    public void addRuProcessCountersign(RuProcessCountersign ruProcessCountersign) {
        ruProcessCountersignDao.insert(ruProcessCountersign);
    }

    /**
     * Returns the records of one instance with the given state, oldest first by CREATE_TIME. The
     * result is an empty list when none match.
     */
    @Override
    public List<RuProcessCountersign> findRuProcessCountersign(String processInstanceId, int state) {
        Example example = new Example(RuProcessCountersign.class);
        Example.Criteria c = example.createCriteria();
        example.setOrderByClause("CREATE_TIME ASC ");
        c.andEqualTo("state", state);
        c.andEqualTo("processInstanceId", processInstanceId);
        return ruProcessCountersignDao.selectByExample(example);
    }

    /**
     * Returns null when no record in the instance matches. The start-method class treats null as
     * leave to add a countersign. split_part is a database function, so this query depends on the
     * database supporting it.
     */
    @Override
    public RuProcessCountersign findRuProcessCountersignByTaskDefId(String processInstanceId, String taskDefId) {
        Example example = new Example(RuProcessCountersign.class);
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("processInstanceId", processInstanceId);
        // taskDefId is stored as "first,last": the given id must equal the first or the last node
        // id whole, so "n1" does not match "n10,n2".
        example.and().orCondition("split_part(TASK_DEF_ID, ',', 1) =", taskDefId).orCondition("split_part(TASK_DEF_ID, ',', 2) =", taskDefId);
        // selectOneByExample fails when more than one record matches, so at most one record per
        // instance may touch a given node.
        return ruProcessCountersignDao.selectOneByExample(example);
    }

    /**
     * Returns the single record whose first countersign id matches, or null when there is none.
     * More than one match makes the call fail.
     */
    @Override
    public RuProcessCountersign findRuProcessCountersignByFirstCouId(String firstCountersignId) {
        Example example = new Example(RuProcessCountersign.class);
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("firstCountersignId", firstCountersignId);
        return ruProcessCountersignDao.selectOneByExample(example);
    }
}
