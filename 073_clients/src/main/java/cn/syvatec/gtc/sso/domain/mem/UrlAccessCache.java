/*
 * Keeps the URL access rules of one client id together as a serializable list of
 * UrlAccessConfigDto.
 */
package cn.syvatec.gtc.sso.domain.mem;

import cn.syvatec.gtc.sso.domain.dto.UrlAccessConfigDto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 客户端 URL 访问控制规则缓存
 */
@Data
public class UrlAccessCache implements Serializable {
    private String clientId;
    private List<UrlAccessConfigDto> configs;
}
