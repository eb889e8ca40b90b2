/*
 * Converts entity properties between Property and PropertyDto. The owning element crosses only as
 * an id. The mapping table goes out as a full DTO through MappingTableBuilder.buildRelative but
 * comes back only as an id stub. Both list methods require a non-null list.
 */
package cn.syvatec.gtc.bpmnio.define.model.builder;

import cn.syvatec.gtc.bpmnio.common.domain.PropertyDto;
import cn.syvatec.gtc.bpmnio.define.model.entity.Elements;
import cn.syvatec.gtc.bpmnio.define.model.entity.MappingTable;
import cn.syvatec.gtc.bpmnio.define.model.entity.Property;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * @description: 字段转换类
 **/
public class PropertyBuilder {

    /**
     * Keeping the element as an id stops ElementsBuilder from recursing through its properties.
     * The mapping table is embedded with its cache types and input sources through buildRelative.
     */
    public static PropertyDto build(Property property) {
        PropertyDto propertyDto = new PropertyDto();
        BeanUtils.copyProperties(property, propertyDto);
        if (null != property.getElements()) {
            propertyDto.setElementId(property.getElements().getId());
        }
        if (null != property.getMappingTable()) {
            propertyDto.setMappingTableDto(MappingTableBuilder.buildRelative(property.getMappingTable()));
        }
        return propertyDto;
    }

    /**
     * Both references are rebuilt as new stubs holding only an id. Example: a DTO whose
     * mappingTableDto has id 7 and two input sources gives a Property whose MappingTable has id 7
     * and no input sources.
     */
    public static Property reverseBuild(PropertyDto propertyDto) {
        Property property = new Property();
        BeanUtils.copyProperties(propertyDto, property);
        // elementId is tested against null only, so an empty value still creates an Elements stub.
        if (null != propertyDto.getElementId()) {
            Elements elements = new Elements();
            elements.setId(propertyDto.getElementId());
            property.setElements(elements);
        }
        if (null != propertyDto.getMappingTableDto()) {
            MappingTable mappingTable = new MappingTable();
            mappingTable.setId(propertyDto.getMappingTableDto().getId());
            property.setMappingTable(mappingTable);
        }
        return property;
    }

    /**
     * Each property is converted deeply, including its mapping table, in input order.
     */
    public static List<PropertyDto> buildList(List<Property> propertyList) {
        List<PropertyDto> propertyDtoList = new ArrayList<>();
        propertyList.forEach(property -> {
            PropertyDto propertyDto = build(property);
            propertyDtoList.add(propertyDto);
        });
        return propertyDtoList;
    }

    /**
     * Each DTO becomes a Property holding reference stubs. A null list throws from forEach.
     */
    public static List<Property> reverseList(List<PropertyDto> propertyDtoList) {
        List<Property> propertyList = new ArrayList<>();
        propertyDtoList.forEach(propertyDto -> {
            Property property = reverseBuild(propertyDto);
            propertyList.add(property);
        });
        return propertyList;
    }
}
