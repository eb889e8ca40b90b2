/*
 * Records one cast between an output attribute and an input attribute. For each side it keeps the
 * key, name, category and entity as strings, plus a parent id and an int status. It is a plain
 * bean whose accessors store and return values unchanged.
 */
package cn.syvatec.gtc.bpmnio.common.domain.source;

/**
 * 功能描述：关联属性映射关系
 */
public class ParameterCastDto {
    private String id;//id
    /**
     * Output fields pair with input fields of the same suffix: outputKey with inputKey, outputName
     * with inputName, outputType with inputType and outputEntity with inputEntity.
     */
    private String outputKey;//输出key
    private String outputName;//输出名称
    private String outputType;//输出类别
    private String outputEntity;//输出实体
    private String inputKey;//输入key
    private String inputName;//输入名称
    private String inputType;//输入类别
    private String inputEntity;//输入实体
    /**
     * Parent id held as a string, so rows can refer to one another by id; nothing here resolves
     * it.
     */
    private String parentId;//上级id
    /**
     * Primitive int, so an unset status reads 0. What each value means is not defined in this
     * class.
     */
    private int type;//状态

    public void setId(String id) {
        this.id = id;
    }

    public void setOutputKey(String outputKey) {
        this.outputKey = outputKey;
    }

    public void setOutputName(String outputName) {
        this.outputName = outputName;
    }

    public void setOutputType(String outputType) {
        this.outputType = outputType;
    }

    public void setOutputEntity(String outputEntity) {
        this.outputEntity = outputEntity;
    }

    public void setInputKey(String inputKey) {
        this.inputKey = inputKey;
    }

    public void setInputName(String inputName) {
        this.inputName = inputName;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public void setInputEntity(String inputEntity) {
        this.inputEntity = inputEntity;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getOutputKey() {
        return outputKey;
    }

    public String getOutputName() {
        return outputName;
    }

    public String getOutputType() {
        return outputType;
    }

    public String getOutputEntity() {
        return outputEntity;
    }

    public String getInputKey() {
        return inputKey;
    }

    public String getInputName() {
        return inputName;
    }

    public String getInputType() {
        return inputType;
    }

    public String getInputEntity() {
        return inputEntity;
    }

    public String getParentId() {
        return parentId;
    }

    public int getType() {
        return type;
    }
}
