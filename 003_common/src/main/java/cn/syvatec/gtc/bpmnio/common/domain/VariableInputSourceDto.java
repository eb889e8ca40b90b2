/*
 * Carries one input source choice for a variable: its id, source type code, name and format
 * method.
 */
package cn.syvatec.gtc.bpmnio.common.domain;

/**
 * 输入源类型
 */
public class VariableInputSourceDto {
    private String id;

    private String sourceType;

    private String name;

    /**
     * The format method is kept as a string; nothing in this class calls it or checks it.
     */
    private String formatMethod;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFormatMethod() {
        return formatMethod;
    }

    public void setFormatMethod(String formatMethod) {
        this.formatMethod = formatMethod;
    }
}
