/*
 * Mutable holder for one output-side mapping entry. It has ids, names and weights for an output
 * element, an output property and an output ref, plus documentation text, each with a plain getter
 * and setter. No method checks or converts anything, so every field stays null until its setter is
 * called and accepts any value, null included. Instances are collected in the outputMappingDtos
 * list of PropertyMappingDto.
 */
package cn.syvatec.gtc.bpmnio.common.domain.vo;

public class OutputMappingDto {

    private String outputElementsId;

    private String outputElementsName;

    /**
     * Weight is held twice with different types: this String and the Integer weight below are
     * independent, and setting one never changes the other.
     */
    private String outputElementsWeight;

    private String outputPropertyId;

    /**
     * The lowercase k carries into the accessor names, so bean-based tools see this property as
     * outputPropertykey, not outputPropertyKey.
     */
    private String outputPropertykey;

    private String outputPropertyName;

    private String outputRefKey;

    private String outputRefName;

    private String propertyDoc;

    /**
     * Boxed rather than primitive, so an unset weight reads as null, not zero.
     */
    private Integer weight;

    public String getOutputElementsId() {
        return outputElementsId;
    }

    public String getOutputElementsName() {
        return outputElementsName;
    }

    public String getOutputElementsWeight() {
        return outputElementsWeight;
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

    public String getOutputRefKey() {
        return outputRefKey;
    }

    public String getOutputRefName() {
        return outputRefName;
    }

    public String getPropertyDoc() {
        return propertyDoc;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setOutputElementsId(String outputElementsId) {
        this.outputElementsId = outputElementsId;
    }

    public void setOutputElementsName(String outputElementsName) {
        this.outputElementsName = outputElementsName;
    }

    public void setOutputElementsWeight(String outputElementsWeight) {
        this.outputElementsWeight = outputElementsWeight;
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

    public void setOutputRefKey(String outputRefKey) {
        this.outputRefKey = outputRefKey;
    }

    public void setOutputRefName(String outputRefName) {
        this.outputRefName = outputRefName;
    }

    public void setPropertyDoc(String propertyDoc) {
        this.propertyDoc = propertyDoc;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }
}
