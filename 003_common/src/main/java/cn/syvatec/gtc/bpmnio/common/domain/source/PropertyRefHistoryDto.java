/*
 * Records one observed link between an output property of one operation and an input property of
 * another. It keeps ids and names for both operations, and ids, keys and names for both
 * properties, plus a count of how often the link has been recorded. Every field is a String except
 * count, the accessors only store and return values, and nothing here increments count.
 */
package cn.syvatec.gtc.bpmnio.common.domain.source;

import io.swagger.annotations.ApiModelProperty;

/**
 * 功能描述：属性关联历史
 */
public class PropertyRefHistoryDto {

    /**
     * The Swagger annotation marks id as required only in the generated docs; no check runs here.
     */
    @ApiModelProperty(value = "唯一id", required = true)
    private String id;//id

    private String inputOperatorId;//入参操作id

    private String inputOperatorName;//入参操作名称

    private String inputPropertyId;//入参映射属性的id

    /**
     * Note the lowercase k in Propertykey; the accessor names follow it, so bean-based JSON uses
     * inputPropertykey and outputPropertykey.
     */
    private String inputPropertykey;//入参属性的key

    private String inputPropertyName;//入参属性的名称

    /**
     * The output-side fields mirror the input side: operation id and name, then property id, key
     * and name.
     */
    private String outputOperatorId;//出参操作id

    private String outputOperatorName;//出参操作名称

    private String outputPropertyId;//出参属性id

    private String outputPropertykey;//出参属性的key

    private String outputPropertyName;//出参属性名称

    /**
     * Boxed Integer, so it is null, not 0, until set. Unboxing it for arithmetic before it is set
     * throws a NullPointerException, so check for null first.
     */
    private Integer count;//关联被记录的次数

    public void setId(String id) {
        this.id = id;
    }

    public void setInputOperatorId(String inputOperatorId) {
        this.inputOperatorId = inputOperatorId;
    }

    public void setInputOperatorName(String inputOperatorName) {
        this.inputOperatorName = inputOperatorName;
    }

    public void setInputPropertyId(String inputPropertyId) {
        this.inputPropertyId = inputPropertyId;
    }

    public void setInputPropertykey(String inputPropertykey) {
        this.inputPropertykey = inputPropertykey;
    }

    public void setInputPropertyName(String inputPropertyName) {
        this.inputPropertyName = inputPropertyName;
    }

    public void setOutputOperatorId(String outputOperatorId) {
        this.outputOperatorId = outputOperatorId;
    }

    public void setOutputOperatorName(String outputOperatorName) {
        this.outputOperatorName = outputOperatorName;
    }

    public void setOutputPropertyId(String outputPropertyId) {
        this.outputPropertyId = outputPropertyId;
    }

    public void setOutputPropertykey(String outputPropertykey) {
        this.outputPropertykey = outputPropertykey;
    }

    public void setOutputPropertyName(String outputPropertyName) {
        this.outputPropertyName = outputPropertyName;
    }

    /**
     * Stores the given count as is, with no increment and no range check.
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public String getInputOperatorId() {
        return inputOperatorId;
    }

    public String getInputOperatorName() {
        return inputOperatorName;
    }

    public String getInputPropertyId() {
        return inputPropertyId;
    }

    public String getInputPropertykey() {
        return inputPropertykey;
    }

    public String getInputPropertyName() {
        return inputPropertyName;
    }

    public String getOutputOperatorId() {
        return outputOperatorId;
    }

    public String getOutputOperatorName() {
        return outputOperatorName;
    }

    public String getOutputPropertyId() {
        return outputPropertyId;
    }

    public String getOutputPropertykey() {
        return outputPropertykey;
    }

    public String getOutputPropertyName() {
        return outputPropertyName;
    }

    public Integer getCount() {
        return count;
    }
}
