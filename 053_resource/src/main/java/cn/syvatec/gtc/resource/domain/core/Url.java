/*
 * Contract for types that expose a string url through getUrl.
 */
package cn.syvatec.gtc.resource.domain.core;

/**
 * @desp 路径参数
 */
public interface Url {

    String getUrl();

}
