/*
 * Database connection entry from the deploy service: type, host, port, database name and login
 * credentials.
 */
package cn.syvatec.gtc.deploy.common.dto;

import lombok.Data;

/**
 * 部署服务中的数据库配置
 */
@Data
public class DatabaseConfigDTO {
    private String id;

    private String name;

    private String type;

    private String host;

    private Integer port;

    private String databaseName;

    private String username;

    private String password;
}
