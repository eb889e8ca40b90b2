/*
 * Receives one callback per failed or successful authentication, by username.
 */
package cn.syvatec.gtc.sso.service;

public interface LoginFailureLogService {
    void authenticationFailure(String username);

    void authenticationSuccess(String username);
}
