/*
 * Spring service for element properties that delegates to PropertyDao. Both list queries return
 * rows ordered by the sort field. Single saves go through saveNotNull, while bulk saves use
 * saveAll.
 */
package cn.syvatec.gtc.bpmnio.define.manager.impl;

import cn.syvatec.gtc.bpmnio.define.dao.PropertyDao;
import cn.syvatec.gtc.bpmnio.define.manager.PropertyManager;
import cn.syvatec.gtc.bpmnio.define.model.entity.Elements;
import cn.syvatec.gtc.bpmnio.define.model.entity.Property;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PropertyManagerImpl implements PropertyManager {
    @Autowired
    PropertyDao propertyDao;

    @Override
    public Property findById(String id) {
        return propertyDao.findById(id).orElse(null);
    }

    @Override
    public List<Property> findAll() {
        // Ordered by the sort field, unlike the plain findAll used by several other managers here.
        return propertyDao.findAllByOrderBySort();
    }

    @Override
    public Property save(Property property) {
        return propertyDao.saveNotNull(property);
    }

    @Override
    public List<Property> save(List<Property> property) {
        return propertyDao.saveAll(property);
    }

    @Override
    public void delete(Property property) {
        propertyDao.delete(property);
    }

    @Override
    public void delete(String propertyId) {
        propertyDao.deleteById(propertyId);
    }

    @Override
    public void delete(List<Property> propertyList) {
        propertyDao.deleteAll(propertyList);
    }

    @Override
    public List<Property> findAllByElements(Elements elements) {
        // Filters by the owning Elements entity and sorts by the sort field, the same order that
        // findAll returns.
        return propertyDao.findAllByElementsOrderBySort(elements);
    }
}
