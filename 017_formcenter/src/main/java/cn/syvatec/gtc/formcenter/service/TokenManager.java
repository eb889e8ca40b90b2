package cn.syvatec.gtc.formcenter.service;

/**
 * token管理接口
 *
 */
public interface TokenManager {

    /**
     * 获取access_token
     */
    String getAccessToken();
}
