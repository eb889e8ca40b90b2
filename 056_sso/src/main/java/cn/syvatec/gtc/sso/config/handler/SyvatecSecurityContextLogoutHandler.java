/*
 * Expires single sign-on sessions in the application's session registry as a step of logout. It
 * logs the logout through MsgManager when the principal is a UserDetails with a username, then
 * reads the default configuration. An invalidSessions value of 0 expires only the sessions named
 * by the request's session cookies. Any other value first expires every session registered for the
 * user, under both the username string and the principal object. The injected SessionRegistry must
 * be a SyvatecSessionRegistryImpl, because it is cast to that type to look up and store session
 * entries.
 */
package cn.syvatec.gtc.sso.config.handler;

import cn.syvatec.gtc.sso.config.SyvatecSessionRegistryImpl;
import cn.syvatec.gtc.sso.manager.ConfigureManager;
import cn.syvatec.gtc.sso.manager.MsgManager;
import cn.syvatec.gtc.sso.model.entity.Configure;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.session.SessionInformation;
import org.springframework.security.core.session.SessionRegistry;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.web.authentication.logout.LogoutHandler;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 单点系统登出处理程序
 */
@Component
public class SyvatecSecurityContextLogoutHandler implements LogoutHandler {
    private final static Logger logger = LoggerFactory.getLogger(SyvatecSecurityContextLogoutHandler.class);

    @Autowired
    private SessionRegistry sessionRegistry;

    @Autowired
    private ConfigureManager configureManager;

    @Autowired
    private MsgManager msgManager;


    @Override
    public void logout(
            HttpServletRequest request, HttpServletResponse response,
            Authentication authentication) {
        String username = null;

        if (authentication != null && authentication.getPrincipal() != null && authentication.getPrincipal() instanceof UserDetails
                && !StringUtils.isEmpty(((UserDetails) authentication.getPrincipal()).getUsername())) {
            username = ((UserDetails) authentication.getPrincipal()).getUsername();
            logger.debug("expireSession user name {}", username);
            //系统退出日志记录
            msgManager.logoutMsg(request, authentication);
        }

        Configure configure = configureManager.findByCode("default");
        // With invalidSessions at 0, the user's other sessions stay active and only this browser's
        // sessions end.
        if (configure.getInvalidSessions() == 0) {
            expireCurrent(request);
            return;
        }

        // 使该用户的所有会话过期
        if (!StringUtils.isEmpty(username)) {
            SyvatecSessionRegistryImpl syvatecSessionRegistry = (SyvatecSessionRegistryImpl) this.sessionRegistry;
            // Two lookups are merged, covering entries registered under the username string and
            // under the principal object; either list may be empty.
            List<SessionInformation> clientSessions = syvatecSessionRegistry.getAllSessions(username, false);
            List<SessionInformation> authSessions = syvatecSessionRegistry.getAllSessions(authentication.getPrincipal(), false);
            List<SessionInformation> sessionInformations = new ArrayList<>();
            if (!CollectionUtils.isEmpty(clientSessions)) {
                sessionInformations.addAll(clientSessions);
            }
            if (!CollectionUtils.isEmpty(authSessions)) {
                sessionInformations.addAll(authSessions);
            }
            for (SessionInformation sessionInformation : sessionInformations) {
                // Entries already expired are skipped; each newly expired entry is written back
                // under its session id through addSessionInfo.
                if (!sessionInformation.isExpired()) {
                    logger.debug("expireSession：{}", sessionInformation.getSessionId());
                    sessionInformation.expireNow();
                    syvatecSessionRegistry.addSessionInfo(sessionInformation.getSessionId(), sessionInformation);
                }
            }
        }

        // The current cookies are expired last, even after the bulk step, which also covers a
        // current session not registered under this user.
        expireCurrent(request);
    }


    /**
     * Collects the values of every JSESSIONID and SESSION cookie; when the request has no cookies,
     * nothing is expired.
     */
    private void expireCurrent(HttpServletRequest request) {
        List<String> ids = new ArrayList<String>();
        if (request.getCookies() != null) {
            for (Cookie cookie : request.getCookies()) {
                if ("JSESSIONID".equals(cookie.getName())) {
                    ids.add(cookie.getValue());
                } else if ("SESSION".equals(cookie.getName())) {
                    ids.add(cookie.getValue());
                }
            }
        }
        for (String id : ids) {
            expireSession(id);
        }
    }

    /**
     * 根据sessionId使sessionId对应的session过期
     *
     * @param sessionId
     */
    private void expireSession(String sessionId) {
        // A null id is ignored, and an id unknown to the registry is only logged at debug level.
        if (sessionId != null) {
            SyvatecSessionRegistryImpl syvatecSessionRegistry = (SyvatecSessionRegistryImpl) this.sessionRegistry;
            SessionInformation sessionInformation = syvatecSessionRegistry.getSessionInfo(sessionId);
            if (null != sessionInformation) {
                if (!sessionInformation.isExpired()) {
                    logger.debug("expireSession：{}", sessionId);
                    sessionInformation.expireNow();
                    syvatecSessionRegistry.addSessionInfo(sessionInformation.getSessionId(), sessionInformation);
                }
            } else {
                logger.debug("can not find session：{}", sessionId);
            }
        }
    }

}
