/*
 * Serializable Lombok bean that carries a capability's id, type, service URL and proxy URL.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.resource;

import java.io.Serializable;

import lombok.Data;

/**
 * 资源服务能力视图
 */
@Data
public class CapableView implements Serializable {

    private String id;

    private String type;

    private String url;

    private String proxyUrl;
}
