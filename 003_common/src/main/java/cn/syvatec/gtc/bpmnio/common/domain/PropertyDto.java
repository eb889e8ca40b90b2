/*
 * Holds one configurable property as a mutable bean for JSON binding: its label, key, type and
 * input settings, display flags, default value, source references and an attached mapping table.
 * Each String or object field starts null and each boolean starts at the value given below.
 * Getters and setters only store and return values, with no checks, so callers may fill fields in
 * any order.
 */
package cn.syvatec.gtc.bpmnio.common.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PropertyDto {
    private String id;

    private String label;

    /**
     * Jackson reads and writes this field under the JSON name key, so clients see key rather than
     * key_. The rename also covers getKey_ and setKey_, because they belong to the same property.
     */
    @JsonProperty("key")
    private String key_;

    private String description;

    private String type;

    private String mappingType;

    private String cacheType;

    private String sourceType;

    private String inputType;

    /**
     * Starts false, so a property stays optional unless a payload sets required to true. A missing
     * JSON field leaves this default in place.
     */
    private boolean required = false;

    /**
     * Starts true, so a property is editable unless it is explicitly turned off.
     */
    private boolean canEdit = true;

    /**
     * Starts false, so a property is shown unless hide is set.
     */
    private boolean hide = false;

    /**
     * Kept as a String whatever the property's type; this class does no conversion.
     */
    private String defaultValue;

    private String elementId;

    /**
     * Kept as a raw string; nothing here parses or validates it.
     */
    private String configuration;

    private String propertyDoc;

    /**
     * Primitive int, so it reads 0 when never set rather than null, and unsorted entries tie at 0.
     */
    private int sort;

    private String sourceInputType;

    private String sourceNodeId;

    private String sourceOutPutName;

    private String paramDefineId;

    private String explainImageId;

    /**
     * Nested object, written as a JSON object under the name mappingTableDto; it stays null unless
     * a setter or payload supplies it.
     */
    private MappingTableDto mappingTableDto;

    /**
     * The no-argument constructor leaves every field at its default, so a JSON mapper can create
     * the bean and then call the setters.
     */
    public PropertyDto() {
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the value that arrived in the JSON field key.
     */
    public String getKey_() {
        return key_;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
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

    public String getInputType() {
        return inputType;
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

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getElementId() {
        return elementId;
    }

    public String getConfiguration() {
        return configuration;
    }

    public String getPropertyDoc() {
        return propertyDoc;
    }

    public int getSort() {
        return sort;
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

    public String getParamDefineId() {
        return paramDefineId;
    }

    public String getExplainImageId() {
        return explainImageId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setKey_(String key_) {
        this.key_ = key_;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(String type) {
        this.type = type;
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

    public void setInputType(String inputType) {
        this.inputType = inputType;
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

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public void setConfiguration(String configuration) {
        this.configuration = configuration;
    }

    public void setPropertyDoc(String propertyDoc) {
        this.propertyDoc = propertyDoc;
    }

    public void setSort(int sort) {
        this.sort = sort;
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

    public void setParamDefineId(String paramDefineId) {
        this.paramDefineId = paramDefineId;
    }

    public void setExplainImageId(String explainImageId) {
        this.explainImageId = explainImageId;
    }

    public MappingTableDto getMappingTableDto() {
        return mappingTableDto;
    }

    public void setMappingTableDto(MappingTableDto mappingTableDto) {
        this.mappingTableDto = mappingTableDto;
    }
}
