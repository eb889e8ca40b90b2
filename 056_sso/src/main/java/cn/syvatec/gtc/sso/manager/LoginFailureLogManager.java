/*
 * Declares saving or updating a LoginFailureLog and finding one by id.
 */
package cn.syvatec.gtc.sso.manager;

import cn.syvatec.gtc.sso.model.entity.LoginFailureLog;

public interface LoginFailureLogManager {

    LoginFailureLog saveOrUpdate(LoginFailureLog loginFailureLog);

    LoginFailureLog findById(String id);
}
