/*
 * Spring service for mapping tables that forwards find, list, save and delete-by-id to
 * MappingTableDao. The class-level @Transactional with rollbackFor = Exception.class wraps each
 * public method in a transaction. That transaction rolls back on checked as well as unchecked
 * exceptions; none of the other managers shown declare one.
 */
package cn.syvatec.gtc.bpmnio.define.manager.impl;

import cn.syvatec.gtc.bpmnio.define.dao.MappingTableDao;
import cn.syvatec.gtc.bpmnio.define.manager.MappingTableManager;
import cn.syvatec.gtc.bpmnio.define.model.entity.MappingTable;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 数据表
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MappingTableManagerImpl implements MappingTableManager {
    @Autowired
    MappingTableDao mappingTableDao;

    @Override
    public MappingTable findById(String id) {
        return mappingTableDao.findById(id).orElse(null);
    }

    @Override
    public List<MappingTable> findAll() {
        return mappingTableDao.findAll();
    }

    @Override
    public MappingTable save(MappingTable mappingTable) {
        return mappingTableDao.save(mappingTable);
    }

    @Override
    public void deleteById(String id) {
        mappingTableDao.deleteById(id);
    }

}
