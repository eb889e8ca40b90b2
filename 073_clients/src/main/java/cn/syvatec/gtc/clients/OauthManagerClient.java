/*
 * Feign client for account-app's OAuth2 token endpoint and its user-info lookup, where
 * getAccessToken obtains a token and getUserInfoBySessionIdOrToken resolves a UserDto from an
 * identifier whose kind is named by type.
 */
package cn.syvatec.gtc.clients;

import cn.syvatec.gtc.sso.domain.dto.OAuth2AccessTokenDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import cn.syvatec.gtc.clients.config.PageableEncoderConfiguration;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 账号服务：OAuth2 令牌与会话（056_sso /oauth/token、/auth/user-info）
 */
@FeignClient(name = "account-app", contextId = "oauthManagerClient", configuration = PageableEncoderConfiguration.class)
public interface OauthManagerClient {

    /**
     * Every argument is sent as a URL query parameter and the POST carries no body; grant_type
     * decides which optional ones are needed, as in standard OAuth2, where username and password
     * go with the password grant and code with redirect_uri go with the authorization-code grant.
     */
    @PostMapping("/oauth/token")
    OAuth2AccessTokenDto getAccessToken(@RequestParam("grant_type") String grantType,
                                        @RequestParam("client_id") String clientId,
                                        @RequestParam("client_secret") String clientSecret,
                                        @RequestParam(name = "username", required = false) String username,
                                        @RequestParam(name = "password", required = false) String password,
                                        @RequestParam(name = "scope", required = false) String scope,
                                        @RequestParam(name = "code", required = false) String code,
                                        @RequestParam(name = "redirect_uri", required = false) String redirectUri);

    /**
     * Both idx and type are required query parameters, and the reply is decoded straight into a
     * UserDto.
     */
    @GetMapping("/auth/user-info")
    UserDto getUserInfoBySessionIdOrToken(@RequestParam("idx") String idx, @RequestParam("type") String type);
}
