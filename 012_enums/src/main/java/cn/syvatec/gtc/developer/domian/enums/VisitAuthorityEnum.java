/*
 * Lists three access levels for an API (public, group and private), each carrying the lowercase
 * string that getValue returns.
 */
package cn.syvatec.gtc.developer.domian.enums;

/**
 * description: 访问权限
 */
public enum VisitAuthorityEnum {
    /**
     * 公开api
     */
    PUBLIC("public"),
    /**
     * 组内api
     */
    GROUP("group"),
    /**
     * 私有api
     */
    PRIVATE("private");

    private String value;

    private VisitAuthorityEnum(String v){
        this.value = v;
    }

    public String getValue(){
        return this.value;
    }
}
