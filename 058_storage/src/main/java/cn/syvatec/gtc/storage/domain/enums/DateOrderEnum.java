/*
 * Defines three file sort orders, each carrying a fixed string key set by its constructor and read
 * back through getValue.
 */
package cn.syvatec.gtc.storage.domain.enums;

/**
 * 文件排序
 *
 */
public enum DateOrderEnum {
    /**创建时间降序*/
    CREATE_ORDER_DESC("createOrderDesc"),
    /**创建时间升序*/
    CREATE_ORDER_ASC("createOrderAsc"),
    /**文件名称排序*/
    NAME("name");

    String value;
    DateOrderEnum(String value) {
        this.value = value;
    }

    /**
     * Returns the key given at construction; for example, CREATE_ORDER_ASC yields
     * "createOrderAsc".
     */
    public String getValue(){
        return this.value;
    }
}
