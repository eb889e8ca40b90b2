package cn.syvatec.gtc.resource.domain.core;

/**
 * ID
 */
public interface Id {
    /**
     * @return ID
     */
    String getId();
}
