/*
 * Converts variable cache types between VariableCacheType and VariableCacheTypeDto, singly or as
 * lists. The outgoing copy never writes the DTO's mappingTableList.
 */
package cn.syvatec.gtc.bpmnio.define.model.builder;

import cn.syvatec.gtc.bpmnio.common.domain.VariableCacheTypeDto;
import cn.syvatec.gtc.bpmnio.define.model.entity.VariableCacheType;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * @description: VariableCacheType实体转换类
 **/
public class VariableCacheTypeBuilder {

    /**
     * Leaving out mappingTableList keeps the DTO from carrying mapping tables.
     * MappingTableBuilder.buildRelative reaches this method from the mapping-table side.
     */
    public static VariableCacheTypeDto build(VariableCacheType variableCacheType){
        VariableCacheTypeDto variableCacheTypeDto = new VariableCacheTypeDto();
        BeanUtils.copyProperties(variableCacheType, variableCacheTypeDto, new String[]{"mappingTableList"});
        return variableCacheTypeDto;
    }

    /**
     * A null list throws from forEach. Order is preserved.
     */
    public static List<VariableCacheTypeDto> buildList(List<VariableCacheType> variableCacheTypeList){
        List<VariableCacheTypeDto> resultList = new ArrayList<>();
        variableCacheTypeList.forEach(variableCacheType -> {
            resultList.add(build(variableCacheType));
        });
        return resultList;
    }

    /**
     * The reverse ignores nothing. Every same-named, assignable property on the DTO is copied onto
     * a new entity.
     */
    public static VariableCacheType reverse(VariableCacheTypeDto variableCacheTypeDto){
        VariableCacheType variableCacheType = new VariableCacheType();
        BeanUtils.copyProperties(variableCacheTypeDto,variableCacheType);
        return variableCacheType;
    }

    /**
     * The lambda parameter holds a DTO despite its name. Each one goes through reverse.
     */
    public static List<VariableCacheType> reverseList(List<VariableCacheTypeDto> variableCacheTypeList){
        List<VariableCacheType> resultList = new ArrayList<>();
        variableCacheTypeList.forEach(variableCacheType -> {
            resultList.add(reverse(variableCacheType));
        });
        return resultList;
    }
}
