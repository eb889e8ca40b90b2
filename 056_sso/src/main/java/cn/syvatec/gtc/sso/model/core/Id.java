package cn.syvatec.gtc.sso.model.core;

/**
 * 提供ID属性支持.
 *
 */
public interface Id {

    /**
     * 获得ID值.
     *
     * @return ID值
     */
    String getId();

}
