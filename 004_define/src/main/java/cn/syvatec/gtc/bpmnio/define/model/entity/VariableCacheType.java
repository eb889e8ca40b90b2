/*
 * Persists one cache type with a display name and a format method text, all three required
 * columns, and exposes which mapping tables use it.
 */
package cn.syvatec.gtc.bpmnio.define.model.entity;

import cn.syvatec.gtc.bpmnio.define.model.BaseEntity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

/**
 * @description: 流程变量属性缓存类型对象 例如 Date
 */
@Entity
@Table(name = "variable_cache_type")
public class VariableCacheType extends BaseEntity {

    @Column(name = "cache_type", nullable = false)
    private String cacheType;

    @Column(name = "name", nullable = false)
    private String name;

    @Column(name = "format_method", nullable = false)
    private String formatMethod;

    private List<MappingTable> mappingTableList;

    /**
     * Inverse side named by MappingTable's variableCacheType property and read lazily from
     * cache_type_mapping_rel; renaming that property breaks this mapping.
     */
    @ManyToMany(mappedBy = "variableCacheType", fetch = FetchType.LAZY)
    public List<MappingTable> getMappingTableList() {
        return mappingTableList;
    }

    /**
     * Changing only this list writes nothing to the join table; add the type through
     * MappingTable.setVariableCacheType for the link to persist.
     */
    public void setMappingTableList(List<MappingTable> mappingTableList) {
        this.mappingTableList = mappingTableList;
    }

    public String getCacheType() {
        return cacheType;
    }

    public String getName() {
        return name;
    }

    public String getFormatMethod() {
        return formatMethod;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFormatMethod(String formatMethod) {
        this.formatMethod = formatMethod;
    }
}
