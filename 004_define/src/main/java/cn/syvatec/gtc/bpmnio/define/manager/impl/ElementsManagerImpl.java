/*
 * Spring service for element records. Reads and deletes go straight to ElementsDao, and saves use
 * the DAO's saveNotNull variants. findByGroupId first resolves the owning Group through GroupDao,
 * then queries elements by that entity.
 */
package cn.syvatec.gtc.bpmnio.define.manager.impl;

import cn.syvatec.gtc.bpmnio.define.dao.ElementsDao;
import cn.syvatec.gtc.bpmnio.define.dao.GroupDao;
import cn.syvatec.gtc.bpmnio.define.manager.ElementsManager;
import cn.syvatec.gtc.bpmnio.define.model.entity.Elements;
import cn.syvatec.gtc.bpmnio.define.model.entity.Group;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ElementsManagerImpl implements ElementsManager {
    @Autowired
    ElementsDao elementsDao;
    @Autowired
    GroupDao groupDao;

    @Override
    public Elements findById(String id) {
        return elementsDao.findById(id).orElse(null);
    }

    @Override
    public List<Elements> findAll() {
        // The derived query name returns elements ordered by their sort field, not in storage
        // order.
        return elementsDao.findAllByOrderBySort();
    }

    @Override
    public Elements save(Elements elements) {
        return elementsDao.saveNotNull(elements);
    }

    @Override
    public List<Elements> save(List<Elements> elementsList) {
        return elementsDao.saveNotNull(elementsList);
    }

    @Override
    public void delete(Elements elements) {
        elementsDao.delete(elements);
    }

    @Override
    public void delete(List<Elements> elementsList) {
        elementsDao.deleteAll(elementsList);
    }

    @Override
    public void delete(String elementsId) {
        elementsDao.deleteById(elementsId);
    }

    @Override
    public List<Elements> findByGroupId(String id) {
        // The group is loaded first because the DAO query matches on the Group entity, not on a
        // bare id.
        Group group = groupDao.findById(id).orElse(null);
        if (null != group) {
            return elementsDao.findAllByGroup(group);
        }
        // An unknown group id yields null, not an empty list, so callers must handle the two cases
        // differently.
        return null;
    }
}
