/*
 * Holds the two response content types as MIME strings, application/json and text/html, which
 * stringValue returns.
 */
package cn.syvatec.gtc.developer.domian.enums;

/**
 * description: 数据类型
 */
public enum DataTypeEnum {
    /**
     * json
     */
    JSON("application/json"),

    /**
     * html文档
     */
    HTML("text/html");

    private String type;

    private DataTypeEnum(String type){
        this.type = type;
    }

    public String stringValue() {
        return this.type;
    }
}
