/*
 * Converts mapping tables between MappingTable and MappingTableDto at two depths. The shallow form
 * leaves out the variable cache types and input sources. The relative form adds both, converted by
 * their own builders. PropertyBuilder uses the relative form when it embeds a mapping table.
 * Converting back always rebuilds the nested lists that are present in the DTO.
 */
package cn.syvatec.gtc.bpmnio.define.model.builder;

import cn.syvatec.gtc.bpmnio.common.domain.MappingTableDto;
import cn.syvatec.gtc.bpmnio.define.model.entity.MappingTable;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;

/**
 * @description 映射表转换类
 **/
public class MappingTableBuilder {

    /**
     * The ignore list names target properties, so copyProperties never writes
     * variableInputSourceDtoList or variableCacheTypeDtoList. The shallow DTO leaves both at
     * MappingTableDto's defaults.
     */
    public static MappingTableDto build(MappingTable mappingTable){
        MappingTableDto mappingTableDto = new MappingTableDto();
        BeanUtils.copyProperties(mappingTable, mappingTableDto, new String[]{"variableInputSourceDtoList", "variableCacheTypeDtoList"});
        return mappingTableDto;
    }

    /**
     * Starts from the shallow copy and fills each nested list only when the entity list is
     * non-empty. A table with no cache types therefore keeps the DTO's default for that list.
     */
    public static MappingTableDto buildRelative(MappingTable mappingTable){
        MappingTableDto mappingTableDto = build(mappingTable);
        if(!CollectionUtils.isEmpty(mappingTable.getVariableCacheType())){
            mappingTableDto.setVariableCacheTypeDtoList(VariableCacheTypeBuilder.buildList(mappingTable.getVariableCacheType()));
        }
        if(!CollectionUtils.isEmpty(mappingTable.getVariableInputSource())){
            mappingTableDto.setVariableInputSourceDtoList(VariableInputSourceBuilder.bulidList(mappingTable.getVariableInputSource()));
        }
        return mappingTableDto;
    }

    /**
     * Shallow list form, with no nested lists. A null input throws from forEach.
     */
    public static List<MappingTableDto> buildList(List<MappingTable> mappingTables) {
        List<MappingTableDto> dtoList = new ArrayList<>();
        mappingTables.forEach(mappingTable -> {
            dtoList.add(build(mappingTable));
        });
        return dtoList;
    }

    /**
     * Deep list form: every table goes through buildRelative.
     */
    public static List<MappingTableDto> buildRelativeList(List<MappingTable> mappingTables) {
        List<MappingTableDto> resultList = new ArrayList<>();
        mappingTables.forEach(mappingTable -> {
            resultList.add(buildRelative(mappingTable));
        });
        return resultList;
    }

    /**
     * No properties are ignored here. The nested DTO lists are converted back only when non-empty,
     * so an empty DTO list leaves the entity's list as copyProperties or the constructor left it.
     */
    public static MappingTable reverse(MappingTableDto mappingTableDto){
        MappingTable mappingTable = new MappingTable();
        BeanUtils.copyProperties(mappingTableDto, mappingTable);
        if(!CollectionUtils.isEmpty(mappingTableDto.getVariableInputSourceDtoList())){
            mappingTable.setVariableInputSource(VariableInputSourceBuilder.reverseList(mappingTableDto.getVariableInputSourceDtoList()));
        }
        if(!CollectionUtils.isEmpty(mappingTableDto.getVariableCacheTypeDtoList())){
            mappingTable.setVariableCacheType(VariableCacheTypeBuilder.reverseList(mappingTableDto.getVariableCacheTypeDtoList()));
        }
        return mappingTable;
    }

    /**
     * Each DTO goes through reverse, including its nested lists.
     */
    public static List<MappingTable> reverseList(List<MappingTableDto> mappingTableDtoList){
        List<MappingTable> resultList = new ArrayList<>();
        mappingTableDtoList.forEach(mappingTableDto -> {
            resultList.add(reverse(mappingTableDto));
        });
        return resultList;
    }
}
