/*
 * Application entry from the deploy service: id, name, host, port and version.
 */
package cn.syvatec.gtc.deploy.common.dto;

import lombok.Data;

/**
 * 部署服务中的应用配置
 */
@Data
public class ApplicationConfigDTO {
    private String id;

    private String name;

    private String host;

    private Integer port;

    private String version;
}
