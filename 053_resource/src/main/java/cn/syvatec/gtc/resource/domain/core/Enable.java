/*
 * Contract for types that expose a single enabled flag through isEnabled.
 */
package cn.syvatec.gtc.resource.domain.core;

/**
 * @desp 激活状态标识
 */
public interface Enable {

    boolean isEnabled();

}
