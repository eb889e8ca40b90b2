/*
 * Sort order on one field, fixed at construction. It holds a key and an order, both Strings, with
 * no setters.
 */
package cn.syvatec.gtc.log.domain.es;

/**
 * @ Description：es 排序信息：key 字段，order 排序方式（asc、desc）
 */
public class SortInfo {
    private String key;
    private String order;

    public SortInfo(String key, String order) {
        this.key = key;
        this.order = order;
    }

    public String getKey() {
        return key;
    }

    public String getOrder() {
        return order;
    }
}
