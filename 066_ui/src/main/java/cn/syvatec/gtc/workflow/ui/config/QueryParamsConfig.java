package cn.syvatec.gtc.workflow.ui.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 门户待办列表查询参数配置
 */
@Component
@ConfigurationProperties(prefix = "portal.query")
public class QueryParamsConfig {
}
