/*
 * Resolves a user from either an OAuth2 access token or a login session id, then returns that
 * user's details from UserService. The type parameter chooses the path. Only the exact string
 * "token" reads the TokenStore; any other value, including null, looks the id up in the
 * SessionRegistry.
 */
package cn.syvatec.gtc.sso.web.rest;

import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.service.UserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.session.SessionInformation;
import org.springframework.security.core.session.SessionRegistry;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.oauth2.common.OAuth2AccessToken;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.security.oauth2.provider.token.TokenStore;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 以令牌或登录会话 id 换取用户信息（OauthManagerClient）
 */
@Api(value = "OauthController", tags = "令牌与会话接口")
@RestController
@RequestMapping("/auth")
public class OauthController {

    /**
     * Compared case-sensitively, so "Token" falls through to the session branch.
     */
    private static final String TYPE_TOKEN = "token";

    @Autowired
    private TokenStore tokenStore;
    @Autowired
    private SessionRegistry sessionRegistry;
    @Autowired
    private UserService userService;

    /**
     * type 为 token 时 idx 是访问令牌，否则是登录会话 id；令牌过期、会话失效或不存在时返回空
     */
    @ApiOperation("以令牌或会话 id 查询用户信息")
    @GetMapping("/user-info")
    public UserDto getUserInfoBySessionIdOrToken(@RequestParam("idx") String idx, @RequestParam("type") String type) {
        String username = null;
        if (TYPE_TOKEN.equals(type)) {
            OAuth2AccessToken token = tokenStore.readAccessToken(idx);
            // Reading the authentication is skipped for a missing or expired token, which leaves
            // it null.
            OAuth2Authentication authentication = token == null || token.isExpired() ? null : tokenStore.readAuthentication(token);
            // Client-only authentications carry no user, so they yield no username and the handler
            // returns null.
            if (authentication != null && !authentication.isClientOnly()) {
                username = authentication.getName();
            }
        } else {
            SessionInformation information = sessionRegistry.getSessionInformation(idx);
            // The instanceof check also rejects a null principal and any principal that is not a
            // UserDetails, such as a plain string.
            if (information != null && !information.isExpired() && information.getPrincipal() instanceof UserDetails) {
                username = ((UserDetails) information.getPrincipal()).getUsername();
            }
        }
        return username == null ? null : userService.getUserDetailByName(username);
    }
}
