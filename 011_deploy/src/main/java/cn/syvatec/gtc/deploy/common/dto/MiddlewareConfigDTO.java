/*
 * Middleware entry from the deploy service: type, host, port and login credentials.
 */
package cn.syvatec.gtc.deploy.common.dto;

import lombok.Data;

/**
 * 部署服务中的中间件配置
 */
@Data
public class MiddlewareConfigDTO {
    private String id;

    private String name;

    private String type;

    private String host;

    private Integer port;

    private String username;

    private String password;
}
