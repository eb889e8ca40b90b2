/*
 * Contract for types that expose a string title through getTitle.
 */
package cn.syvatec.gtc.resource.domain.core;

/**
 * @desp 抬头，用于查询标签
 */
public interface Title {

    String getTitle();

}
