/*
 * Holds base Redis key fragments with descriptions of the full keys; WHITE_LIST is a suffix placed
 * after an application name, while INVALID_REQUEST is a prefix followed by an IP and a timestamp.
 */
package cn.syvatec.gtc.control.common.enums.data;

/**
 * Description:redis 缓存 key 的定义
 */
public enum DataRedisKey {

    /**
     * 白名单的基础key
     */
    WHITE_LIST(":white-list","完整的 key：[应用名称]:white-list"),

    /**
     *接口调用非法用户的基础 key
     */
    INVALID_REQUEST("push-client:invalid-request:","完整的 key：push-client:invalid-request:[ip]:[当前时间戳]");

    private final String key;
    private final String description;

    DataRedisKey(String key, String description) {
        this.key = key;
        this.description = description;
    }

    public String getKey() {
        return key;
    }

    public String getDescription() {
        return description;
    }
}
