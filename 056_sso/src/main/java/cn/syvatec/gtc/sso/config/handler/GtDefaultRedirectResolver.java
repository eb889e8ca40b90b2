package cn.syvatec.gtc.sso.config.handler;

import org.springframework.security.oauth2.provider.endpoint.DefaultRedirectResolver;

/**
 * 授权码模式的回调地址校验：与客户端登记的回调地址比对（协议、主机、端口、路径）
 */
public class GtDefaultRedirectResolver extends DefaultRedirectResolver {
}
