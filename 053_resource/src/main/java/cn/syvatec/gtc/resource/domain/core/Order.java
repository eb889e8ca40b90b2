/*
 * Contract for types that expose an integer weight through getWeight.
 */
package cn.syvatec.gtc.resource.domain.core;

/**
 * @desp 序号
 */
public interface Order {

    int getWeight();

}
