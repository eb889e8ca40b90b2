/*
 * Host entry from the deploy service: address, port, login, and a numeric systemType that
 * SystemTypeEnum maps to a name.
 */
package cn.syvatec.gtc.deploy.common.dto;

import lombok.Data;

/**
 * 部署服务中的主机配置；systemType 见 SystemTypeEnum
 */
@Data
public class HostConfigDTO {
    private String id;

    private String name;

    private String ip;

    private Integer port;

    private String username;

    private String password;

    private Integer systemType;
}
