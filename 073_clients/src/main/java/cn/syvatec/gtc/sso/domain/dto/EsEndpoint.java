/*
 * Names a service endpoint by service name and IPv4 address string.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 日志记录的服务端点
 */
@Data
public class EsEndpoint implements Serializable {
    private String serviceName;
    private String ipv4;
}
