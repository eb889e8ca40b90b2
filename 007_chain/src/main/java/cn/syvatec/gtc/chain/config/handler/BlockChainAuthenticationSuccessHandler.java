package cn.syvatec.gtc.chain.config.handler;

import org.springframework.security.web.authentication.SavedRequestAwareAuthenticationSuccessHandler;
import org.springframework.stereotype.Component;

/**
 * 登录成功：回到登录前请求的页面，否则首页
 */
@Component
public class BlockChainAuthenticationSuccessHandler extends SavedRequestAwareAuthenticationSuccessHandler {
}
