/*
 * Supplies an access token string for authenticating calls to other services.
 */
package cn.syvatec.gtc.resource.service;

public interface TokenManager {
    String getAccessToken();
}
