package cn.syvatec.gtc.workflow.statistics.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Import;

/**
 * Elasticsearch server settings of this service (prefix elasticsearch): the workflow utils' settings
 * and the client they build (ElasticsearchConfig) that RestClientFactory uses.
 */
@ConfigurationProperties(prefix = "elasticsearch")
@Import(cn.syvatec.gtc.workflow.utils.config.ElasticsearchConfig.class)
public class ElasticsearchProperties extends cn.syvatec.gtc.workflow.utils.config.ElasticsearchProperties {
}
