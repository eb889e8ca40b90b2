/*
 * Converts Elements entities to ElementsDto and back, handing nested properties and mapping
 * descriptions to PropertyBuilder and MappingDescBuilder. The owning group crosses the boundary
 * only as its id. GroupBuilder calls into this class, and this class never calls back into
 * GroupBuilder, so a group-to-elements conversion does not recurse. The list methods apply the
 * single-item methods in order.
 */
package cn.syvatec.gtc.bpmnio.define.model.builder;

import cn.syvatec.gtc.bpmnio.common.domain.ElementsDto;
import cn.syvatec.gtc.bpmnio.define.model.entity.Elements;
import cn.syvatec.gtc.bpmnio.define.model.entity.Group;
import cn.syvatec.gtc.bpmnio.define.model.entity.MappingDesc;
import cn.syvatec.gtc.bpmnio.define.model.entity.Property;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @description 元素转换类
 **/
public class ElementsBuilder {


    /**
     * The group is flattened to groupId instead of being converted, which keeps the DTO from
     * embedding its parent. The nested lists are converted only when non-null, so an empty entity
     * list still yields an empty DTO list.
     */
    public static ElementsDto build(Elements elements) {
        ElementsDto elementsDto = new ElementsDto();
        BeanUtils.copyProperties(elements, elementsDto);
        if (null != elements.getGroup()) {
            elementsDto.setGroupId(elements.getGroup().getId());
        }
        if (null != elements.getProperties()) {
            elementsDto.setPropertiesDtos(PropertyBuilder.buildList(elements.getProperties()));
        }
        if (null != elements.getMappingDescs()) {
            elementsDto.setMappingDescDtos(MappingDescBuilder.buildList(elements.getMappingDescs()));
        }
        return elementsDto;
    }

    /**
     * The reverse checks emptiness rather than null. An empty groupId string, or an empty nested
     * DTO list, leaves the matching entity field as copyProperties or the constructor left it.
     */
    public static Elements reverseBuild(ElementsDto elementsDto) {
        Elements elements = new Elements();
        BeanUtils.copyProperties(elementsDto, elements);
        if (!StringUtils.isEmpty(elementsDto.getGroupId())) {
            // A new Group holding only the id stands in for the parent. None of its other fields
            // come from the DTO.
            Group group = new Group();
            group.setId(elementsDto.getGroupId());
            elements.setGroup(group);
        }
        if (!CollectionUtils.isEmpty(elementsDto.getPropertiesDtos())) {
            List<Property> propertiesList = PropertyBuilder.reverseList(elementsDto.getPropertiesDtos());
            elements.setProperties(propertiesList);
        }
        if(!CollectionUtils.isEmpty(elementsDto.getMappingDescDtos())){
            List<MappingDesc> mappingDescList = MappingDescBuilder.reverseList(elementsDto.getMappingDescDtos());
            elements.setMappingDescs(mappingDescList);
        }
        return elements;
    }

    /**
     * A null list throws from forEach. Each item goes through build, including its nested
     * conversions.
     */
    public static List<ElementsDto> buildList(List<Elements> elementsList) {
        List<ElementsDto> elementsDtoList = new ArrayList<>();
        elementsList.forEach(elements -> {
            ElementsDto elementsDto = build(elements);
            elementsDtoList.add(elementsDto);
        });
        return elementsDtoList;
    }

    /**
     * Each DTO goes through reverseBuild, so every entity gets its own Group stub when a groupId
     * is present.
     */
    public static List<Elements> reverseList(List<ElementsDto> elementsDtos) {
        List<Elements> elementsList = new ArrayList<>();
        elementsDtos.forEach(elementsDto -> {
            Elements elements = reverseBuild(elementsDto);
            elementsList.add(elements);
        });
        return elementsList;
    }
}
