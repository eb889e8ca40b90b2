/*
 * Property service that reads, saves and deletes properties through PropertyManager, converting
 * with PropertyBuilder, and lists the properties of one element. Single and list saves each make
 * one manager call, and deletes go by id.
 */
package cn.syvatec.gtc.bpmnio.define.service.impl;

import cn.syvatec.gtc.bpmnio.common.domain.PropertyDto;
import cn.syvatec.gtc.bpmnio.define.manager.PropertyManager;
import cn.syvatec.gtc.bpmnio.define.model.builder.PropertyBuilder;
import cn.syvatec.gtc.bpmnio.define.model.entity.Elements;
import cn.syvatec.gtc.bpmnio.define.model.entity.Property;
import cn.syvatec.gtc.bpmnio.define.service.PropertyService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PropertyServiceImpl implements PropertyService {
    @Autowired
    PropertyManager propertyManager;

    @Override
    public PropertyDto findById(String id) {
        Property property = propertyManager.findById(id);
        return null == property ? null : PropertyBuilder.build(property);
    }

    @Override
    public List<PropertyDto> findAll() {
        return PropertyBuilder.buildList(propertyManager.findAll());
    }

    @Override
    public PropertyDto save(PropertyDto propertyDto) {
        return PropertyBuilder.build(propertyManager.save(PropertyBuilder.reverseBuild(propertyDto)));
    }

    /**
     * Converts the whole list and saves it in one manager call, not one call per DTO.
     */
    @Override
    public List<PropertyDto> save(List<PropertyDto> propertyDtos) {
        return PropertyBuilder.buildList(propertyManager.save(PropertyBuilder.reverseList(propertyDtos)));
    }

    /**
     * Only the DTO's id is used.
     */
    @Override
    public void delete(PropertyDto propertyDto) {
        propertyManager.delete(propertyDto.getId());
    }

    @Override
    public void delete(String id) {
        propertyManager.delete(id);
    }

    @Override
    public void delete(List<PropertyDto> propertyDtos) {
        propertyDtos.forEach(this::delete);
    }

    @Override
    public List<PropertyDto> findAllByElementsId(String elemnstId) {
        // An Elements with just the id set lets the manager query by the relation without loading
        // the element; the test gets the properties back in sort order.
        Elements elements = new Elements();
        elements.setId(elemnstId);
        return PropertyBuilder.buildList(propertyManager.findAllByElements(elements));
    }
}
