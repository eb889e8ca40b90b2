package cn.syvatec.gtc.resource.domain.core;

/**
 * 排序
 */
public interface Order {
    /**
     * @return 排序权重
     */
    int getWeight();
}
