/*
 * Request methods for Elasticsearch calls, each carrying its name as an uppercase String.
 */
package cn.syvatec.gtc.log.domain.es;

/**
 * es 请求方法
 */
public enum HttpMethod {
    GET("GET"), POST("POST"), PUT("PUT"), DELETE("DELETE");

    private final String name;

    HttpMethod(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
