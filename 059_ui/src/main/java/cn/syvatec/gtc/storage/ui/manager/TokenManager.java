/*
 * Supplies the current access token as a string.
 */
package cn.syvatec.gtc.storage.ui.manager;

public interface TokenManager {
    String getAccessToken();
}
