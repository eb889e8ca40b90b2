/*
 * Carries one mapping table entry: its value type, name, icon and sort, a default input source and
 * a default cache type, and the lists of input source and cache type choices. Both lists are held
 * by reference, just as they were set.
 */
package cn.syvatec.gtc.bpmnio.common.domain;

import java.util.List;

/**
 * 映射关系表, with its input sources and cache types
 */
public class MappingTableDto {
    private String id;

    private String valueType;

    private String name;

    /**
     * A plain string; nothing in this class ties it to an entry of variableInputSourceDtoList.
     */
    private String defaultInputSource;

    /**
     * Likewise a plain string that nothing here checks against variableCacheTypeDtoList.
     */
    private String defaultCacheType;

    private String icon;

    /**
     * A String here, unlike the numeric sort of ElementsDto and GroupDto, so comparing two values
     * as text puts "10" before "9".
     */
    private String sort;

    private List<VariableInputSourceDto> variableInputSourceDtoList;

    private List<VariableCacheTypeDto> variableCacheTypeDtoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDefaultInputSource() {
        return defaultInputSource;
    }

    public void setDefaultInputSource(String defaultInputSource) {
        this.defaultInputSource = defaultInputSource;
    }

    public String getDefaultCacheType() {
        return defaultCacheType;
    }

    public void setDefaultCacheType(String defaultCacheType) {
        this.defaultCacheType = defaultCacheType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public List<VariableInputSourceDto> getVariableInputSourceDtoList() {
        return variableInputSourceDtoList;
    }

    public void setVariableInputSourceDtoList(List<VariableInputSourceDto> variableInputSourceDtoList) {
        this.variableInputSourceDtoList = variableInputSourceDtoList;
    }

    public List<VariableCacheTypeDto> getVariableCacheTypeDtoList() {
        return variableCacheTypeDtoList;
    }

    public void setVariableCacheTypeDtoList(List<VariableCacheTypeDto> variableCacheTypeDtoList) {
        this.variableCacheTypeDtoList = variableCacheTypeDtoList;
    }
}
