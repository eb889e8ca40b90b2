package cn.syvatec.gtc.sso.model.core;

/**
 * 是否可用选项标识接口.
 *
 */
public interface Enable {

    /**
     * 是否可用.
     *
     * @return 是否可用
     */
    int getEnabled();

}
