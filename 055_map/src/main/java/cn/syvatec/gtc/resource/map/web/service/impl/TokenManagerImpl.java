/*
 * Implements the token manager by delegating each call to the injected relay, so which token comes
 * back is decided entirely by TokenRelay.currentToken.
 */
package cn.syvatec.gtc.resource.map.web.service.impl;

import cn.syvatec.gtc.resource.map.web.service.TokenManager;
import cn.syvatec.gtc.starter.gscas.config.TokenRelay;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 访问令牌：当前用户的令牌，不在用户请求中时为本程序的客户端令牌（security.oauth2.client）
 */
@Service
public class TokenManagerImpl implements TokenManager {

    @Autowired
    private TokenRelay tokenRelay;

    @Override
    public String getAccessToken() {
        return tokenRelay.currentToken();
    }
}
