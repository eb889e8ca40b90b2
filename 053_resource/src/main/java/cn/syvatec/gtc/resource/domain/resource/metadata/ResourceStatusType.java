/*
 * Lists service availability states: up, or down at the proxy or at the original source.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

/**
 * 服务状态
 *
 */
public enum ResourceStatusType {
    up, proxyDown, OriginalDown;

}
