/*
 * Declares hooks that take Spring Security and servlet objects. One runs after login success with
 * the UserDetails and request, and one after logout with the request and Authentication. Others
 * handle an SmsCode for a User and the disconnection of a session.
 */
package cn.syvatec.gtc.sso.manager;

import cn.syvatec.gtc.sso.model.entity.SmsCode;
import cn.syvatec.gtc.sso.model.entity.User;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.session.SessionInformation;
import org.springframework.security.core.userdetails.UserDetails;

public interface MsgManager {

    void loginSuccessMsg(UserDetails userDetails, HttpServletRequest request);

    void logoutMsg(HttpServletRequest request, Authentication authentication);

    void smsMsg(SmsCode sms, User user);

    /**
     * Takes the session information plus the address the user has just signed in from.
     */
    void disconnect(SessionInformation sessionInformation, String loginIp);
}
