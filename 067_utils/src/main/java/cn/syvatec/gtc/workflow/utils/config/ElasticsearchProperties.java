package cn.syvatec.gtc.workflow.utils.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Elasticsearch server settings read by ElasticsearchConfig: hosts is a comma list of host[:port],
 * user and password are optional (Basic auth when a user is set).
 */
@Data
@Component
@ConfigurationProperties(prefix = "elasticsearch")
public class ElasticsearchProperties {
    private String hosts;
    private String user;
    private String password;
}
