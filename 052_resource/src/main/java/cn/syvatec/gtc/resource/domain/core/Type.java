package cn.syvatec.gtc.resource.domain.core;

/**
 * 类型
 */
public interface Type {
    /**
     * @return 类型
     */
    String getType();
}
