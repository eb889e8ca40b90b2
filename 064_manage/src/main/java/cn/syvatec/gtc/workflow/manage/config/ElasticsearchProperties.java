package cn.syvatec.gtc.workflow.manage.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Elasticsearch server settings read by ElasticsearchConfig (prefix elasticsearch): hosts is a
 * comma list of host[:port]; user and password are optional.
 */
@ConfigurationProperties(prefix = "elasticsearch")
public class ElasticsearchProperties extends cn.syvatec.gtc.workflow.utils.config.ElasticsearchProperties {
}
