/*
 * Lists the middleware kinds, each with a capitalized display string that value() returns, such as
 * "Redis" for REDIS.
 */
package cn.syvatec.gtc.csc.deploy.domain.enums;

/**
 * 中间件枚举
 */
public enum MiddleWareType {


    RABBITMQ("Rabbitmq"),REDIS("Redis"),JDK("Jdk"),NGINX("Nginx"),ELASTICSEARCH("Elasticsearch"),Font("Font");

    private final String value;

    MiddleWareType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }
}
