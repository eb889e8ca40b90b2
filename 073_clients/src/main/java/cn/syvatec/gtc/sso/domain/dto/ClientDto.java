/*
 * Describes an OAuth2 client: its credentials and redirect URI, grant types and resource ids each
 * held as a single string, token lifetimes in seconds, an enable flag, auto-approval and its
 * scopes.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 客户端信息
 */
@Data
public class ClientDto implements Serializable {
    private String id;
    private String clientId;
    private String clientSecret;
    private String name;
    private String description;
    private String redirectUri;
    private String grantTypes;
    private String resourceIds;
    private Integer accessTokenValiditySeconds;
    private Integer refreshTokenValiditySeconds;
    private Integer enabled;
    private Boolean autoApprove;
    private List<ScopeDto> scopes;
}
