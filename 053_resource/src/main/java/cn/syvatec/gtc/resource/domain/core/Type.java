/*
 * Contract for types that expose a string type through getType.
 */
package cn.syvatec.gtc.resource.domain.core;

/**
 * @desp 类型标识
 */
public interface Type {

    String getType();

}
