/*
 * Converts variable input sources between VariableInputSource and VariableInputSourceDto by
 * copying same-named bean properties, singly or as lists. MappingTableBuilder uses it for a
 * mapping table's input sources.
 */
package cn.syvatec.gtc.bpmnio.define.model.builder;

import cn.syvatec.gtc.bpmnio.common.domain.VariableInputSourceDto;
import cn.syvatec.gtc.bpmnio.define.model.entity.VariableInputSource;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * @description: VariableInputSource实体转换类
 **/
public class VariableInputSourceBuilder {

    /**
     * Spring's copyProperties copies each property whose name and type match. A null source makes
     * the copy fail.
     */
    public static VariableInputSourceDto build(VariableInputSource inputSource){
        VariableInputSourceDto variableInputSourceDto = new VariableInputSourceDto();
        BeanUtils.copyProperties(inputSource, variableInputSourceDto);
        return variableInputSourceDto;
    }

    /**
     * The method is spelled bulidList, as MappingTableBuilder calls it. A null list throws from
     * forEach, and output order follows input order.
     */
    public static List<VariableInputSourceDto> bulidList(List<VariableInputSource> inputSources){
        List<VariableInputSourceDto> resultList = new ArrayList<>();
        inputSources.forEach(variableInputSource -> {
            resultList.add(build(variableInputSource));
        });
        return resultList;
    }

    /**
     * Each call produces a new entity, filled only from the DTO's matching properties.
     */
    public static VariableInputSource reverse(VariableInputSourceDto variableInputSourceDto){
        VariableInputSource variableInputSource = new VariableInputSource();
        BeanUtils.copyProperties(variableInputSourceDto, variableInputSource);
        return variableInputSource;
    }

    /**
     * Each DTO in the list is passed through reverse, keeping the order.
     */
    public static List<VariableInputSource> reverseList(List<VariableInputSourceDto> variableInputSourceDtoList){
        List<VariableInputSource> resultList = new ArrayList<>();
        variableInputSourceDtoList.forEach(variableInputSource -> {
            resultList.add(reverse(variableInputSource));
        });
        return resultList;
    }
}
