package cn.syvatec.gtc.chain.config.handler;

import org.springframework.security.web.authentication.SimpleUrlAuthenticationFailureHandler;

/**
 * 登录失败：转到 defaultFailureUrl
 */
public class BlockChainAuthenticationFailureHandler extends SimpleUrlAuthenticationFailureHandler {
}
