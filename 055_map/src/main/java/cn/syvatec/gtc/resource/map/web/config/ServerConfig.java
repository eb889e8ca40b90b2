package cn.syvatec.gtc.resource.map.web.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 服务器设置（前缀 serverconfig）
 */
@ConfigurationProperties(prefix = "serverconfig")
public class ServerConfig {
}
