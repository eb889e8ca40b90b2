/*
 * Binds settings under the elastic prefix for the Elasticsearch connection and the DSL template
 * location. Spring fills them through the setters, and any setting left unconfigured keeps the
 * default assigned here.
 */
package cn.syvatec.gtc.log.property;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * @ Description：es 连接及 dsl 模板配置
 */
@ConfigurationProperties(prefix = "elastic")
public class ElasticProperties {
    /**
     * es 地址，host:port，多个以逗号隔开
     */
    private String hosts = "127.0.0.1:9200";
    /**
     * username and password have no default, so they stay null unless configured.
     */
    private String username;
    private String password;
    /**
     * dsl 模板文件路径
     */
    private String templateLoaderPath = "classpath*:dsl/*.xml";

    public String getHosts() {
        return hosts;
    }

    public void setHosts(String hosts) {
        this.hosts = hosts;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTemplateLoaderPath() {
        return templateLoaderPath;
    }

    public void setTemplateLoaderPath(String templateLoaderPath) {
        this.templateLoaderPath = templateLoaderPath;
    }
}
