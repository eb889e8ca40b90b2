/*
 * Describes the metric collectors. Each has a code equal to its constant name, a Chinese label,
 * two dotted keys naming the monitored instance's address and port, and an optional dashboard
 * path.
 */
package cn.syvatec.gtc.csc.deploy.domain.enums;

public enum ExporterEnum {

    /**
     * 主机采集端
     */
    Node_exporter("Node_exporter", "主机采集端", "", "", ""),
    /**
     * 消息中间件采集端
     */
    Rabbitmq_exporter("Rabbitmq_exporter", "消息中间件采集端", "rabbitmq.ip", "rabbitmq.port", ""),
    /**
     * es采集端
     */
    Elasticsearch_exporter("Elasticsearch_exporter", "es采集端", "elasticsearch.uri", "", ""),
    /**
     * redis采集端
     */
    Redis_exporter("Redis_exporter", "redis采集端", "redis.ip", "redis.port", ""),
    /**
     * Oracle数据库采集端
     */
    Oracle_exporter("Oracle_exporter", "Oracle数据库采集端", "oracle.ip", "oracle.port", "/d/dashboard_oracle/oracleshu-ju-ku-jian-kong?orgId=1&kiosk=tv&refresh=30s&from=now-3h&to=now"),
    /**
     * Postgressql采集端
     */
    Postgressql_exporter("Postgressql_exporter", "Postgressql采集端", "postgressql.ip", "postgressql.port", ""),
    /**
     * Mysql采集端
     */
    Mysql_exporter("Mysql_exporter", "Mysql采集端", "mysql.host", "mysql.port", "/d/homeMysql/mysqlshu-ju-ku-jian-kong?orgId=1&kiosk=tv&refresh=30s&from=now-3h&to=now");

    private String code;
    private String name;
    /**
     * Empty for Node_exporter. Elasticsearch_exporter has an address key (a uri) but no port key.
     */
    private String instIp;
    private String instPort;
    /**
     * A relative path set only for the Oracle and MySQL collectors; the others hold an empty
     * string.
     */
    private String grafanaUrl;

    ExporterEnum(String code, String name, String instIp, String instPort, String grafanaUrl) {
        this.code = code;
        this.name = name;
        this.instIp = instIp;
        this.instPort = instPort;
        this.grafanaUrl = grafanaUrl;
    }

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public String getInstIp() {
        return this.instIp;
    }

    public String getInstPort() {
        return this.instPort;
    }

    public String getGrafanaUrl() {
        return this.grafanaUrl;
    }

    /**
     * Uses valueOf, which works because each code equals its constant name. An unknown name or
     * null raises an exception, which is caught, so the result is null.
     */
    public static ExporterEnum enumValue(String code) {
        try {
            return valueOf(code);
        } catch (Exception e) {
            return null;
        }
    }
}
