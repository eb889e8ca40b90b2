/*
 * Contract for query conditions that only redeclares toString from Object.
 */
package cn.syvatec.gtc.resource.domain.dev.search;

/**
 * @desp 抽象查询条件
 */
public interface SearchUtil {

    @Override
    String toString();

}
