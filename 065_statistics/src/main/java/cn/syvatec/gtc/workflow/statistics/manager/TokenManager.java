package cn.syvatec.gtc.workflow.statistics.manager;

/**
 * @description：token管理
 */
public interface TokenManager {

    /**
     * 获取access_token
     */
    String getAccessToken();
}
