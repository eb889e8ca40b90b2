/*
 * Contract for types that expose a string status through getStatus.
 */
package cn.syvatec.gtc.resource.domain.core;

/**
 * @desp 状态标识
 */
public interface Status {

    String getStatus();

}
