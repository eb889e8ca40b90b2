/*
 * Persists one input source with a source type, a name and a required format method, and lists the
 * mapping tables that accept it.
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
 * @description: 输入源对象引擎
 */
@Entity
@Table(name = "variable_input_source")
public class VariableInputSource extends BaseEntity {

    /**
     * Unlike formatMethod, sourceType and name allow null in the schema.
     */
    @Column(name = "sourceType")
    private String sourceType;

    @Column(name = "name")
    private String name;

    @Column(name = "format_method", nullable = false)
    private String formatMethod;

    private List<MappingTable> mappingTableList;

    /**
     * Read-only side of input_source_mapping_rel, tied by mappedBy to MappingTable's
     * variableInputSource property and loaded lazily.
     */
    @ManyToMany(mappedBy = "variableInputSource", fetch = FetchType.LAZY)
    public List<MappingTable> getMappingTableList() {
        return mappingTableList;
    }

    /**
     * Replacing this list persists no join rows; update MappingTable's variableInputSource list
     * instead.
     */
    public void setMappingTableList(List<MappingTable> mappingTableList) {
        this.mappingTableList = mappingTableList;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getName() {
        return name;
    }

    public String getFormatMethod() {
        return formatMethod;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFormatMethod(String formatMethod) {
        this.formatMethod = formatMethod;
    }
}
