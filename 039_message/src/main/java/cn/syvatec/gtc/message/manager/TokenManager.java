/*
 * Declares how callers obtain an access token string for outgoing calls.
 */
package cn.syvatec.gtc.message.manager;

public interface TokenManager {
    String getAccessToken();
}
