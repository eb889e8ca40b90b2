package cn.syvatec.gtc.resource.domain.core;

/**
 * 标题
 */
public interface Title {
    /**
     * @return 标题
     */
    String getTitle();
}
