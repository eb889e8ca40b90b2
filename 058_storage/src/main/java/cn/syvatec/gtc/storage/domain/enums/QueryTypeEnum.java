/*
 * Lists the two query match modes, fuzzy "like" and exact "equal", each mapped to a lowercase
 * string.
 */
package cn.syvatec.gtc.storage.domain.enums;

public enum  QueryTypeEnum {
    /**
     * 模糊查询
     */
    LIKE("like"),
    /**
     * 等于查询
     */
    EQUAL("equal");

    QueryTypeEnum(String value) {
        this.value = value;
    }

    String value;

    public String getValue() {
        return value;
    }
}
