/*
 * Element service that converts between ElementsDto and Elements with ElementsBuilder. It splits
 * an element save into the element itself followed by its properties and mapping descriptions,
 * across three managers. Reads and deletes are single ElementsManager calls, and updateSort
 * rewrites the sort of each listed element from its position in the list.
 */
package cn.syvatec.gtc.bpmnio.define.service.impl;

import cn.syvatec.gtc.bpmnio.common.domain.ElementsDto;
import cn.syvatec.gtc.bpmnio.define.manager.ElementsManager;
import cn.syvatec.gtc.bpmnio.define.manager.MappingDescManager;
import cn.syvatec.gtc.bpmnio.define.manager.PropertyManager;
import cn.syvatec.gtc.bpmnio.define.model.builder.ElementsBuilder;
import cn.syvatec.gtc.bpmnio.define.model.entity.Elements;
import cn.syvatec.gtc.bpmnio.define.model.entity.MappingDesc;
import cn.syvatec.gtc.bpmnio.define.model.entity.Property;
import cn.syvatec.gtc.bpmnio.define.service.ElementsService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ElementsServiceImpl implements ElementsService {
    @Autowired
    ElementsManager elementsManager;
    @Autowired
    PropertyManager propertyManager;
    @Autowired
    MappingDescManager mappingDescManager;

    @Override
    public ElementsDto findById(String id) {
        Elements elements = elementsManager.findById(id);
        return null == elements ? null : ElementsBuilder.build(elements);
    }

    @Override
    public List<ElementsDto> findAll() {
        return ElementsBuilder.buildList(elementsManager.findAll());
    }

    /**
     * Saves the element, then its properties and mapping descriptions pointed at it.
     */
    @Override
    public ElementsDto save(ElementsDto elementsDto) {
        Elements elements = ElementsBuilder.reverseBuild(elementsDto);
        List<Property> properties = elements.getProperties();
        List<MappingDesc> mappingDescs = elements.getMappingDescs();
        // The children own ele_id and can point at the element only once it is saved and has its
        // id, so the lists are taken off and the element is saved alone.
        elements.setProperties(null);
        elements.setMappingDescs(null);
        Elements saved = elementsManager.save(elements);
        // A DTO without properties or mapping descriptions saves none, leaving any stored children
        // as they were.
        if (null != properties) {
            properties.forEach(property -> property.setElements(saved));
            // The saved lists replace the element's lists, so the returned DTO shows the children
            // with their new ids.
            saved.setProperties(propertyManager.save(properties));
        }
        if (null != mappingDescs) {
            mappingDescs.forEach(mappingDesc -> mappingDesc.setElements(saved));
            saved.setMappingDescs(mappingDescManager.save(mappingDescs));
        }
        return ElementsBuilder.build(saved);
    }

    @Override
    public List<ElementsDto> save(List<ElementsDto> elementsDtos) {
        List<ElementsDto> result = new ArrayList<>();
        // Each DTO is saved on its own, in list order, and the results keep that order.
        elementsDtos.forEach(elementsDto -> result.add(save(elementsDto)));
        return result;
    }

    /**
     * The list's order becomes the sort of each element.
     */
    @Override
    public List<ElementsDto> updateSort(List<ElementsDto> elementsDtos) {
        List<Elements> elementsList = new ArrayList<>();
        // Only the id of each DTO is read, and each id is expected to name a stored element.
        // Example: ids [B, A] give B sort 0 and A sort 1.
        for (int i = 0; i < elementsDtos.size(); i++) {
            Elements elements = elementsManager.findById(elementsDtos.get(i).getId());
            elements.setSort(i);
            elementsList.add(elements);
        }
        return ElementsBuilder.buildList(elementsManager.save(elementsList));
    }

    @Override
    public void delete(ElementsDto elementsDto) {
        elementsManager.delete(elementsDto.getId());
    }

    @Override
    public void delete(List<ElementsDto> elementsDtos) {
        // Only each DTO's id is used.
        elementsDtos.forEach(this::delete);
    }

    @Override
    public void delete(String id) {
        elementsManager.delete(id);
    }

    @Override
    public List<ElementsDto> findByGroupId(String groupId) {
        List<Elements> elementsList = elementsManager.findByGroupId(groupId);
        // A null list from the manager is passed on as null, not as an empty list; the test reads
        // an empty response for an unknown group id.
        return null == elementsList ? null : ElementsBuilder.buildList(elementsList);
    }
}
