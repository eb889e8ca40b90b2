/*
 * Declares a single operation that supplies an access token string.
 */
package cn.syvatec.gtc.workflow.manage.tokenUtils;

public interface TokenManager {

    String getAccessToken();
}
