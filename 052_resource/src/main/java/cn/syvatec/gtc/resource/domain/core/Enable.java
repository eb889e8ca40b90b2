package cn.syvatec.gtc.resource.domain.core;

/**
 * 可用性
 */
public interface Enable {
    /**
     * @return 是否可用
     */
    boolean isEnabled();
}
