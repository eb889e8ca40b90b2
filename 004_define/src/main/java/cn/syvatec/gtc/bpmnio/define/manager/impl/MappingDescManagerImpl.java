/*
 * Spring service for field-mapping descriptions, backed by MappingDescDao. Single and bulk saves
 * and deletes each map onto one repository call. The lookup by element id builds an Elements that
 * holds only that id, so both findAllByElements overloads share one query.
 */
package cn.syvatec.gtc.bpmnio.define.manager.impl;

import cn.syvatec.gtc.bpmnio.define.dao.MappingDescDao;
import cn.syvatec.gtc.bpmnio.define.manager.MappingDescManager;
import cn.syvatec.gtc.bpmnio.define.model.entity.Elements;
import cn.syvatec.gtc.bpmnio.define.model.entity.MappingDesc;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 字段映射关系描述
 *
 */
@Service
public class MappingDescManagerImpl implements MappingDescManager {
    @Autowired
    MappingDescDao mappingDescDao;

    @Override
    public MappingDesc findById(String id) {
        // A missing id gives null instead of an Optional.
        return mappingDescDao.findById(id).orElse(null);
    }

    @Override
    public List<MappingDesc> findAll() {
        return mappingDescDao.findAll();
    }

    @Override
    public MappingDesc save(MappingDesc mappingDesc) {
        return mappingDescDao.save(mappingDesc);
    }

    @Override
    public List<MappingDesc> save(List<MappingDesc> mappingDescList) {
        return mappingDescDao.saveAll(mappingDescList);
    }

    @Override
    public void delete(MappingDesc mappingDesc) {
        mappingDescDao.delete(mappingDesc);
    }

    @Override
    public void delete(String descId) {
        mappingDescDao.deleteById(descId);
    }

    @Override
    public void delete(List<MappingDesc> descList) {
        mappingDescDao.deleteAll(descList);
    }

    @Override
    public List<MappingDesc> findAllByElements(Elements elements) {
        return mappingDescDao.findAllByElements(elements);
    }

    @Override
    public List<MappingDesc> findAllByElements(String elementsId) {
        // A new Elements carrying only the id is handed to the entity-based overload, so the
        // element itself is never loaded first. An id with no matching element simply returns no
        // mapping descriptions.
        Elements elements = new Elements();
        elements.setId(elementsId);
        return findAllByElements(elements);
    }
}
