/*
 * Fixed table of console menu entries, each holding a key, a Chinese display label, a route path
 * and an icon style class. Values are set once by the constructor and read through plain getters.
 * There is no lookup from key to constant here, so callers match on getName() themselves.
 */
package cn.syvatec.gtc.csc.deploy.domain.enums;

public enum MenuEnum {
    /**
     * home
     */
    HOME("home", "总览","","icon-shebeijiance_o"),

    /**
     * overview
     */
    OVERVIEW("overview", "运维概况","/overview",""),

    /**
     * alertCenter
     */
    ALERT("alert", "告警中心","","icon-error"),
    /**
     * ALERT above has an icon but no route, and the entries from here to ALERT_EXPR have routes
     * under /alarms but no icon. No field ties them to ALERT, so the grouping exists only in
     * declaration order, which values() keeps.
     */
    ALERT_OVERVIEW("alertOvervicew", "告警概况","",""),
    HIS_ALARM("hisAlert", "告警信息","/alarms",""),
    ALERT_RULE("alertRule", "告警规则","/alarms/rules",""),
    ALERT_USER("alertUser", "告警人员","/alarms/users",""),
    ALERT_EXPR("alertExpr", "告警参数","/alarms/expressions",""),

    /**
     * hostMonitor
     */
    HOST("node", "主机监控","","icon-sever"),

    /**
     * middlewareMonitor
     */
    MIDDLEWARE("middleware", "中间件监控","","icon-cluster"),

    /**
     * databaseMonitor
     */
    DATABASE("database", "数据库监控","","icon-database"),

    /**
     * application
     */
    APP("application", "应用监控","","icon-appstore"),
    APP_LIST("appList", "微服务状态","/apps",""),
    ZIPKIN("zipkin", "全链路拓扑","/zipkin",""),

    /**
     * resource
     */
    RESOURCE("resource", "接口监控","","icon-api"),

    /**
     * log
     */
    LOG("log", "审计日志","","icon-shortcut"),
    LOG_MONITOR("logMonitor", "监控日志","/log/logMonitor",""),
    LOG_BUSINESS("logBusiness", "业务日志","/log/logBusiness",""),
    LOG_BUSINESS_STATISTIC("logBusinessStatistic", "业务日志统计","/log/logBusiness/statistic",""),
    LOG_MANAGE("logBack", "日志备份","/log/logBack",""),
    LOG_RECOVERY("logRecovery", "日志恢复","/log/logRecovery",""),
    LOG_USER_STATISTIC("logUserStatistic", "用户登录日志统计","/log/user",""),

    /**
     * serviceMonitor
     */
    SERVICE("service", "服务监控","/resource/service",""),

    /**
     * rateMonitor
     */
    RATE("rate", "限流监控","","icon-gateway"),
    RATE_REALTIME("real-time", "实时数据","/rate/real-time","");

    /**
     * href is empty for entries without a route of their own, and icon is empty for every entry
     * whose href is set.
     */
    private String name;
    private String remark;
    private String href;
    private String icon;

    MenuEnum(String name, String remark,String href,String icon) {
        this.name = name;
        this.remark = remark;
        this.href = href;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getHref() {
        return href;
    }

    public String getIcon() {
        return icon;
    }
}
