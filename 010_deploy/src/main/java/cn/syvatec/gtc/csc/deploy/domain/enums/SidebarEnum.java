/*
 * Defines a two-level sidebar tree: top entries have parentId 0, and children point at a parent's
 * id. Each entry carries a route fragment, an icon class, an expand flag and a Chinese title.
 * Getters expose the fields, and nothing here assembles the tree.
 */
package cn.syvatec.gtc.csc.deploy.domain.enums;

public enum SidebarEnum {
    /**
     * id 栏目标识
     * parentId 父级栏目，顶级栏目为0
     * href 资源标识
     * icon 图标样式
     * spread 是否展开
     * title 栏目名称
     */
    HOST(1, 0, "host-manage", "icon-sever", true, "主机"),
    MIDDLEWARE(2, 0, "middleware-manage", "icon-deploymentunit", true, "中间件"),
    /**
     * Child ids are the parent id times ten plus a position, so 51 to 54 sit under
     * APPLICATION_MANAGE (id 5). These children are declared before that parent, so a builder
     * cannot rely on values() listing parents first.
     */
    APPLICATION_VERSION(51, 5, "applicationVersion", "icon-Batchfolding", true, "服务包管理"),
    APPLICATION_GROUP(52, 5, "applicationGroup", "icon-edit-square", true, "应用编排"),
    APPLICATION(53, 5, "application", "icon-appstoreadd", true, "运行管理"),
    BASE_CONFIG(54, 5, "baseConfig", "icon-setting", true, "其它配置"),
    /**
     * Shares href "application" with APPLICATION above, so href alone does not identify one entry.
     */
    APPLICATION_MANAGE(5, 0, "application", "icon-appstoreadd", true, "应用管理"),
    ROUTE_CONFIG(7, 0, "", "icon-cloud-sync", true, "网关管理"),
    ROUTE_CONFIG_GATEWAY(71, 7, "gatewayConfig", "", true, "网关配置"),
    ROUTE_CONFIG_LOGS(72, 7, "gatewayLogs", "", true, "日志配置"),
    ROUTE_CONFIG_RATE(73, 7, "rateConfig", "", true, "限流配置"),
    MESSAGE_CONFIG(8, 0, "", "icon-comment", true, "消息管理"),
    MESSAGE_SMS_CONFIG(81, 8, "message/sms", "", true, "短信模板"),
    MESSAGE_RATE_CONFIG(82, 8, "message/rate", "", true, "消息路由");

    private int id;
    private int parentId;
    private String href;
    private String icon;
    private boolean spread;
    private String title;

    SidebarEnum(int id, int parentId, String href, String icon, boolean spread, String title) {
        this.id = id;
        this.parentId = parentId;
        this.href = href;
        this.icon = icon;
        this.spread = spread;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getHref() {
        return href;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isSpread() {
        return spread;
    }

    public String getTitle() {
        return title;
    }
}
