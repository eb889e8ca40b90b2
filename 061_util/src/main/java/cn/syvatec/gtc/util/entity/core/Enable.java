package cn.syvatec.gtc.util.entity.core;

/**
 * Implemented by entities that carry an integer enabled flag.
 */
public interface Enable {
    /**
     * 是否有效
     * @return enabled
     */
    int getEnabled();
}
