/*
 * Spring service for variable cache types that passes each of its four operations straight to
 * VariableCacheTypeDao. The only thing it adds is turning a missing findById result into null.
 */
package cn.syvatec.gtc.bpmnio.define.manager.impl;

import cn.syvatec.gtc.bpmnio.define.dao.VariableCacheTypeDao;
import cn.syvatec.gtc.bpmnio.define.manager.VariableCacheTypeManager;
import cn.syvatec.gtc.bpmnio.define.model.entity.VariableCacheType;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 变量缓存类型
 *
 */
@Service
public class VariableCacheTypeManagerImpl implements VariableCacheTypeManager {
    @Autowired
    VariableCacheTypeDao variableCacheTypeDao;
    @Override
    public VariableCacheType findById(String id) {
        // Optional.orElse(null) turns an absent row into null, so callers check for null instead
        // of handling an Optional.
        return variableCacheTypeDao.findById(id).orElse(null);
    }

    @Override
    public List<VariableCacheType> findAll() {
        return variableCacheTypeDao.findAll();
    }

    @Override
    public VariableCacheType save(VariableCacheType variableCacheType) {
        return variableCacheTypeDao.save(variableCacheType);
    }

    @Override
    public void deleteById(String id) {
        variableCacheTypeDao.deleteById(id);
    }
}
