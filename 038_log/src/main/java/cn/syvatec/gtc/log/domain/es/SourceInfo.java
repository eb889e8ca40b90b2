/*
 * Field match condition fixed at construction. The constructor takes key, value, then type, unlike
 * EsQueryCondition's key, type, value field order, and only getters are exposed.
 */
package cn.syvatec.gtc.log.domain.es;

/**
 * @ Description：es 记录字段查询信息：key 字段，value 值，type 查询方式（term 等）
 */
public class SourceInfo {
    private String key;
    private String value;
    private String type;

    public SourceInfo(String key, String value, String type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
