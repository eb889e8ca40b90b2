/*
 * Declares a single operation that supplies an access token string.
 */
package cn.syvatec.gtc.resource.map.web.service;

public interface TokenManager {

    /**
     * 获取accessToken
     * @return
     */
    String getAccessToken();
}
