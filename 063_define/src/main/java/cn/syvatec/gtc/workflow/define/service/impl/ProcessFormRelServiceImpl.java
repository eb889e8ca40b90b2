/*
 * Stores, removes and looks up rows that link a process definition key to a form, passing each
 * call straight to the injected mapper. Lookups and bulk deletes by key build a tk.mybatis Example
 * whose single criterion matches the processDefKey property.
 */
package cn.syvatec.gtc.workflow.define.service.impl;

import cn.syvatec.gtc.workflow.define.dao.ProcessFormRelMapper;
import cn.syvatec.gtc.workflow.define.entity.ProcessFormRelBean;
import cn.syvatec.gtc.workflow.define.service.ProcessFormRelService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class ProcessFormRelServiceImpl implements ProcessFormRelService {
    @Autowired
    ProcessFormRelMapper processFormRelMapper;
    @Override
    public int insert(ProcessFormRelBean processFormRelBean) {
        return processFormRelMapper.insert(processFormRelBean);
    }

    @Override
    public int delete(String id) {
        return processFormRelMapper.deleteByPrimaryKey(id);
    }

    /**
     * Deletes every row whose processDefKey equals the argument, so all duplicates for one key are
     * removed. The affected row count is not returned.
     */
    @Override
    public void deleteByProcessDefKey(String processDefKey) {
        Example example = new Example(ProcessFormRelBean.class);
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("processDefKey", processDefKey);
        processFormRelMapper.deleteByExample(example);
    }

    /**
     * Returns null when no row matches. If several rows share the key, the single-row select fails
     * instead of picking one.
     */
    @Override
    public ProcessFormRelBean findByProcessDefKey(String processDefKey) {
        Example example = new Example(ProcessFormRelBean.class);
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("processDefKey", processDefKey);
       return processFormRelMapper.selectOneByExample(example);
    }
}
