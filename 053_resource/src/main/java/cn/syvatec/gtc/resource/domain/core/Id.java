/*
 * Contract for types that expose a string identifier through getId.
 */
package cn.syvatec.gtc.resource.domain.core;

/**
 * @desp 唯一标识
 */
public interface Id {
    String getId();
}
