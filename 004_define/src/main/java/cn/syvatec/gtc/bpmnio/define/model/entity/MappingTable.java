/*
 * Persists one named variable mapping with a value type, default input source, default cache type,
 * icon and sort key, and sits at the centre of three associations. It owns the two many-to-many
 * links to input sources and cache types, so only its own lists decide which rows are written to
 * the two join tables. Each Property points back to it by foreign key, and propertyList is only
 * the read side of that link.
 */
package cn.syvatec.gtc.bpmnio.define.model.entity;

import cn.syvatec.gtc.bpmnio.define.model.BaseEntity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * @description: 映射关系表（变量的name-value对应的关系）
 */
@Entity
@Table(name = "mapping_table")
public class MappingTable extends BaseEntity {

    @Column(name = "value_type", nullable = false)
    private String valueType;

    @Column(name = "name", nullable = false)
    private String name;

    /**
     * New instances start with "input"; only an explicit setter call replaces it, including one
     * passing null, and the column accepts null.
     */
    @Column(name = "default_input_source")
    private String defaultInputSource = "input";

    @Column(name = "default_cache_type")
    private String defaultCacheType;

    List<VariableInputSource> variableInputSource;

    List<VariableCacheType> variableCacheType;

    List<Property> propertyList;

    @Column(name = "icon")
    private String icon;

    /**
     * Held as text, so string ordering applies: "10".compareTo("9") is negative, which puts 10
     * before 9.
     */
    @Column(name = "sort")
    private String sort;

    /**
     * Owning side: each element of this list becomes one input_source_mapping_rel row pairing this
     * id (mapping_id) with the source's id (source_id). The list is loaded lazily on first access,
     * not with the entity.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "input_source_mapping_rel",
            joinColumns = {@JoinColumn(name = "mapping_id", referencedColumnName = "id")},
            inverseJoinColumns = {@JoinColumn(name = "source_id", referencedColumnName = "id")})
    public List<VariableInputSource> getVariableInputSource() {
        return variableInputSource;
    }

    public void setVariableInputSource(List<VariableInputSource> variableInputSource) {
        this.variableInputSource = variableInputSource;
    }

    /**
     * Owning side of cache_type_mapping_rel, built the same way, with cache_type_id as the second
     * column.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "cache_type_mapping_rel",
            joinColumns = {@JoinColumn(name = "mapping_id", referencedColumnName = "id")},
            inverseJoinColumns = {@JoinColumn(name = "cache_type_id", referencedColumnName = "id")})
    public List<VariableCacheType> getVariableCacheType() {
        return variableCacheType;
    }

    public void setVariableCacheType(List<VariableCacheType> variableCacheType) {
        this.variableCacheType = variableCacheType;
    }

    /**
     * Inverse side keyed on Property's mappingTable property, so adding to this list writes no
     * foreign key; call Property.setMappingTable to link a row.
     */
    @OneToMany(mappedBy = "mappingTable")
    public List<Property> getPropertyList() {
        return propertyList;
    }

    public void setPropertyList(List<Property> propertyList) {
        this.propertyList = propertyList;
    }

    public String getValueType() {
        return valueType;
    }

    public String getName() {
        return name;
    }

    public String getDefaultInputSource() {
        return defaultInputSource;
    }

    public String getDefaultCacheType() {
        return defaultCacheType;
    }

    public String getIcon() {
        return icon;
    }

    public String getSort() {
        return sort;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDefaultInputSource(String defaultInputSource) {
        this.defaultInputSource = defaultInputSource;
    }

    public void setDefaultCacheType(String defaultCacheType) {
        this.defaultCacheType = defaultCacheType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
