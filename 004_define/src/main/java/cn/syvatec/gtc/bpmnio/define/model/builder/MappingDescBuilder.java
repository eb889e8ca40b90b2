/*
 * Converts mapping descriptions between MappingDesc and MappingDescDto, reducing the owning
 * Elements to its id. Unlike most builders here, both list methods accept null or empty input and
 * return a new empty list.
 */
package cn.syvatec.gtc.bpmnio.define.model.builder;

import cn.syvatec.gtc.bpmnio.common.domain.MappingDescDto;
import cn.syvatec.gtc.bpmnio.define.model.entity.Elements;
import cn.syvatec.gtc.bpmnio.define.model.entity.MappingDesc;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;

/**
 * @description: 节点转换类
 **/
public class MappingDescBuilder {

    /**
     * The owning element is flattened to elementsId, so converting a description never converts
     * its element.
     */
    public static MappingDescDto buildDescDto(MappingDesc mappingDesc) {
        MappingDescDto mappingDescDto = new MappingDescDto();
        BeanUtils.copyProperties(mappingDesc, mappingDescDto);
        if (null != mappingDesc.getElements()) {
            mappingDescDto.setElementsId(mappingDesc.getElements().getId());
        }
        return mappingDescDto;
    }

    /**
     * Apache Commons isNotEmpty makes null and empty inputs both return a new, empty ArrayList.
     */
    public static List<MappingDescDto> buildList(List<MappingDesc> mappingDescList) {
        List<MappingDescDto> dtoList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(mappingDescList)) {
            mappingDescList.forEach(mappingDesc -> {
                dtoList.add(buildDescDto(mappingDesc));
            });
        }
        return dtoList;
    }

    /**
     * A null DTO yields a blank MappingDesc, not null. A non-null DTO always gets an Elements
     * stub, even when elementsId is null, so the result's element reference is never null in that
     * case.
     */
    public static MappingDesc reverseToDesc(MappingDescDto mappingDescDto) {
        MappingDesc mappingDesc = new MappingDesc();
        if (null != mappingDescDto) {
            BeanUtils.copyProperties(mappingDescDto, mappingDesc);
            Elements elements = new Elements();
            elements.setId(mappingDescDto.getElementsId());
            mappingDesc.setElements(elements);
        }
        return mappingDesc;
    }

    /**
     * Any null entries inside the list still produce blank MappingDesc objects through
     * reverseToDesc.
     */
    public static List<MappingDesc> reverseList(List<MappingDescDto> mappingDescDtoList) {
        List<MappingDesc> descList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(mappingDescDtoList)) {
            mappingDescDtoList.forEach(mappingDescDto -> {
                descList.add(reverseToDesc(mappingDescDto));
            });
        }
        return descList;
    }
}
