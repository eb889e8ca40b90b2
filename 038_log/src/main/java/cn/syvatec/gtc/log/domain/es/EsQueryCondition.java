/*
 * Mutable holder for one Elasticsearch query condition: a field key, a query type and a value, all
 * Strings. It is filled through setters, since it has no constructor taking them.
 */
package cn.syvatec.gtc.log.domain.es;

/**
 * @ Description：es 查询条件：key 字段，type 查询方式（term、terms、wildcard），value 值
 */
public class EsQueryCondition {
    private String key;
    private String type;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
