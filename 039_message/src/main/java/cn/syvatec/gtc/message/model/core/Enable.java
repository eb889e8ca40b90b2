package cn.syvatec.gtc.message.model.core;

/**
 * @description: 可开关批量操作接口
 */
public interface Enable {

    /**
     * 可开关参数位获取
     * @return
     */
    int getEnabled();
}
