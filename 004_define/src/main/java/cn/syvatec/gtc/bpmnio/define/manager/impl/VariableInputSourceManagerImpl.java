/*
 * Spring service for variable input sources that forwards find, list, save and delete-by-id to
 * VariableInputSourceDao.
 */
package cn.syvatec.gtc.bpmnio.define.manager.impl;

import cn.syvatec.gtc.bpmnio.define.dao.VariableInputSourceDao;
import cn.syvatec.gtc.bpmnio.define.manager.VariableInputSourceManager;
import cn.syvatec.gtc.bpmnio.define.model.entity.VariableInputSource;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 变量入口类型
 *
 */
@Service
public class VariableInputSourceManagerImpl implements VariableInputSourceManager {
    @Autowired
    VariableInputSourceDao variableInputSourceDao;
    @Override
    public VariableInputSource findById(String id) {
        // An absent id gives null rather than an Optional, so callers must check for null.
        return variableInputSourceDao.findById(id).orElse(null);
    }

    @Override
    public List<VariableInputSource> findAll() {
        return variableInputSourceDao.findAll();
    }

    @Override
    public VariableInputSource save(VariableInputSource variableInputSource) {
        // Spring Data save inserts new records and updates existing ones. It returns the persisted
        // instance, which callers should use from then on.
        return variableInputSourceDao.save(variableInputSource);
    }

    @Override
    public void deleteById(String id) {
        variableInputSourceDao.findById(id);
        variableInputSourceDao.deleteById(id);
    }
}
