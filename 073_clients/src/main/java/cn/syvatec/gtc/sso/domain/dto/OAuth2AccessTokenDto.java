/*
 * Holds an OAuth2 token response. The snake_case field names double as its JSON property names,
 * and expires_in is a lifetime in seconds.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * OAuth2 令牌
 */
@Data
public class OAuth2AccessTokenDto implements Serializable {
    private String access_token;
    private String token_type;
    private String refresh_token;
    private Integer expires_in;
    private String scope;
}
