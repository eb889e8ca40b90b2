package cn.syvatec.gtc.resource.domain.core;

/**
 * 状态
 */
public interface Status {
    /**
     * @return 状态
     */
    String getStatus();
}
