package cn.syvatec.gtc.message.model.core;

/**
 * @description: ID获取接口
 */
public interface Id {

    /**
     * id获取
     * @return
     */
    String getId();
}
