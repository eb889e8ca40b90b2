/*
 * Persists one form property of a diagram element: its label, key, value and input settings,
 * display flags, sort order and a long configuration text. Each row links by foreign key to one
 * Elements row (ele_id) and to one MappingTable row (mapping_table). The two annotated getters own
 * those links, so the values set through them are what gets written to those columns. The
 * primitive flags and sort carry defaults and can never be null.
 */
package cn.syvatec.gtc.bpmnio.define.model.entity;

import cn.syvatec.gtc.bpmnio.define.model.BaseEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * @description: 属性字段表单对象
 */

@Entity
@Table(name = "bpmn_property")
public class Property extends BaseEntity implements Serializable {

    /**
     * This column and the other nullable = false columns (key_, type, inputType, mappingType,
     * cacheType) map to NOT NULL in schema generation, so none of them may be left null on save.
     */
    @Column(name = "label", nullable = false)
    private String label;

    @Column(name = "key_", nullable = false)
    private String key_;

    @Column(name = "default_value")
    private String defaultValue;

    @Column(name = "type", nullable = false)
    private String type;

    @Column(name = "input_type", nullable = false)
    private String inputType;

    @Column(name = "mapping_type", nullable = false)
    private String mappingType;

    @Column(name = "cache_type", nullable = false)
    private String cacheType;

    @Column(name = "sourceType")
    private String sourceType;

    /**
     * Primitive booleans read as their initializers until set otherwise: not required, editable,
     * and not hidden.
     */
    @Column(name = "required")
    private boolean required = false;

    @Column(name = "canEdit")
    private boolean canEdit = true;

    @Column(name = "hide")
    private boolean hide = false;

    @Column(name = "value_range")
    private String valueRange;

    /**
     * Primitive int defaulting to 0; unlike MappingTable's text sort it compares numerically, so 9
     * comes before 10.
     */
    @Column(name = "sort")
    private int sort = 0;

    /**
     * Sized to 2000 characters, while the other String columns fall back to the JPA default length
     * of 255.
     */
    @Column(name = "configuration", length = 2000)
    private String configuration;

    @Column(name = "description")
    private String description;

    private Elements elements;

    private MappingTable mappingTable;

    @Column(name = "source_input_type")
    private String sourceInputType;

    @Column(name = "source_node_id")
    private String sourceNodeId;

    @Column(name = "source_out_put_name")
    private String sourceOutPutName;

    /**
     * Owning side of MappingTable.propertyList: the id of the mapping set here is stored in column
     * mapping_table, and null leaves that column empty. Renaming this property breaks the mappedBy
     * reference on MappingTable.
     */
    @ManyToOne
    @JoinColumn(name = "mapping_table")
    public MappingTable getMappingTable() {
        return mappingTable;
    }

    public void setMappingTable(MappingTable mappingTable) {
        this.mappingTable = mappingTable;
    }

    /**
     * Stores the referenced element's id in column ele_id; as a many-to-one, any number of
     * properties can share one element.
     */
    @ManyToOne
    @JoinColumn(name = "ele_id")
    public Elements getElements() {
        return elements;
    }

    public void setElements(Elements elements) {
        this.elements = elements;
    }

    public String getLabel() {
        return label;
    }

    public String getKey_() {
        return key_;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getType() {
        return type;
    }

    public String getInputType() {
        return inputType;
    }

    public String getMappingType() {
        return mappingType;
    }

    public String getCacheType() {
        return cacheType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public boolean isHide() {
        return hide;
    }

    public String getValueRange() {
        return valueRange;
    }

    public int getSort() {
        return sort;
    }

    public String getConfiguration() {
        return configuration;
    }

    public String getDescription() {
        return description;
    }


    public String getSourceInputType() {
        return sourceInputType;
    }

    public String getSourceNodeId() {
        return sourceNodeId;
    }

    public String getSourceOutPutName() {
        return sourceOutPutName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setKey_(String key_) {
        this.key_ = key_;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public void setMappingType(String mappingType) {
        this.mappingType = mappingType;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setValueRange(String valueRange) {
        this.valueRange = valueRange;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setConfiguration(String configuration) {
        this.configuration = configuration;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSourceInputType(String sourceInputType) {
        this.sourceInputType = sourceInputType;
    }

    public void setSourceNodeId(String sourceNodeId) {
        this.sourceNodeId = sourceNodeId;
    }

    public void setSourceOutPutName(String sourceOutPutName) {
        this.sourceOutPutName = sourceOutPutName;
    }
}
