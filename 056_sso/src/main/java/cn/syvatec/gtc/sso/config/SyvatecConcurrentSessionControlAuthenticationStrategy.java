package cn.syvatec.gtc.sso.config;

import cn.syvatec.gtc.sso.manager.MsgManager;
import cn.syvatec.gtc.sso.util.BaseUtils;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.context.MessageSource;
import org.springframework.context.MessageSourceAware;
import org.springframework.context.support.MessageSourceAccessor;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.SpringSecurityMessageSource;
import org.springframework.security.core.session.SessionInformation;
import org.springframework.security.core.session.SessionRegistry;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.web.authentication.session.SessionAuthenticationException;
import org.springframework.security.web.authentication.session.SessionAuthenticationStrategy;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

/**
 * 描述：会话控制对项目进行了修改，用于区分客户端和用户会话控制
 */
public class SyvatecConcurrentSessionControlAuthenticationStrategy implements
        MessageSourceAware, SessionAuthenticationStrategy {
    //~ Instance fields ================================================================================================

    protected MessageSourceAccessor messages = SpringSecurityMessageSource.getAccessor();
    private final SessionRegistry sessionRegistry;
    private boolean exceptionIfMaximumExceeded = false;
    private int maximumSessions = 1;
    private MsgManager msgManager;

    //~ Constructors ===================================================================================================

    public SyvatecConcurrentSessionControlAuthenticationStrategy(SessionRegistry sessionRegistry, MsgManager msgManager) {
        Assert.notNull(sessionRegistry, "The sessionRegistry cannot be null");

        this.sessionRegistry = sessionRegistry;
        this.msgManager = msgManager;
    }

    //~ Methods ========================================================================================================

    public void onAuthentication(Authentication authentication,
                                 HttpServletRequest request, HttpServletResponse response) {
        final List<SessionInformation> sessions = sessionRegistry.getAllSessions(
                authentication.getPrincipal(), false);

        int sessionCount = sessions.size();
        int allowedSessions = getMaximumSessionsForThisUser();

        if (sessionCount < allowedSessions) {
            // They haven't got too many login sessions running at present
            return;
        }
        if (allowedSessions == -1) {
            // We permit unlimited logins
            return;
        }

        if (sessionCount == allowedSessions) {
            HttpSession session = request.getSession(false);

            if (session != null) {
                // Only permit it though if this request is associated with one of the
                // already registered sessions
                for (SessionInformation si : sessions) {
                    if (si.getSessionId().equals(session.getId())) {
                        return;
                    }
                }
            }
            // If the session is null, a new one will be created,
            // exceeding the allowed number
        }

        allowableSessionsExceeded(sessions, allowedSessions, sessionRegistry, request);
    }

    /**
     * Allows subclasses to customise the maximum allowed sessions. This is a hook
     * method.
     *
     * @return -1 if no limit should apply, a positive integer to specify the maximum
     * allowed.
     */
    protected int getMaximumSessionsForThisUser() {
        return maximumSessions;
    }

    /**
     * Allows subclasses to customise behaviour when too many sessions are detected.
     *
     * @param sessions          either <tt>null</tt> or all unexpired sessions associated with the
     *                          principal
     * @param allowableSessions the number of concurrent sessions the user is allowed to
     *                          have
     * @param registry          an instance of the <tt>SessionRegistry</tt> for subclass use
     */
    protected void allowableSessionsExceeded(List<SessionInformation> sessions,
                                             int allowableSessions, SessionRegistry registry, HttpServletRequest request)
            throws SessionAuthenticationException {
        if (exceptionIfMaximumExceeded || (sessions == null)) {
            throw new SessionAuthenticationException(messages.getMessage(
                    "SyvatecConcurrentSessionControlAuthenticationStrategy.exceededAllowed",
                    new Object[]{Integer.valueOf(allowableSessions)},
                    "Maximum sessions of {0} for this principal exceeded"));
        }

        // Determine least recently used session, and mark it for invalidation
        SessionInformation leastRecentlyUsed = null;
        Iterator sessionIterator = sessions.iterator();
        List<String> clientIds = Lists.newArrayList();

        while (sessionIterator.hasNext()) {
            SessionInformation session = (SessionInformation) sessionIterator.next();

            if ((leastRecentlyUsed == null)
                    || session.getLastRequest().before(leastRecentlyUsed.getLastRequest())) {
                leastRecentlyUsed = session;
            }
        }
        expire(registry, leastRecentlyUsed);
        msgManager.disconnect(leastRecentlyUsed, BaseUtils.getLoginIp(request));
        return;
    }

    /**
     * 使用户会话过期，并同时使该用户关联的客户端会话过期
     *
     * @param registry
     * @param sessionInformation
     */
    private void expire(SessionRegistry registry, SessionInformation sessionInformation) {
        SyvatecSessionRegistryImpl syvatecRegistry = (SyvatecSessionRegistryImpl) registry;
        if (!sessionInformation.isExpired()) {
            sessionInformation.expireNow();
            syvatecRegistry.addSessionInfo(sessionInformation.getSessionId(), sessionInformation);
        }

        UserDetails userDetails = (UserDetails) sessionInformation.getPrincipal();
        String userPrincipleKey = "USER_CLIENT_" + userDetails.getUsername();
        Set<String> clientSessionIds = syvatecRegistry.getSessionIds(userPrincipleKey);
        if (CollectionUtils.isEmpty(clientSessionIds)) {
            return;
        }
        Iterator<String> iterator = clientSessionIds.iterator();
        while (iterator.hasNext()) {
            String sessionIdInfo = iterator.next();
            SessionInformation temp = syvatecRegistry.getSessionInfo(sessionIdInfo);
            temp.expireNow();
            syvatecRegistry.addSessionInfo(sessionIdInfo, temp);
        }
    }

    public void setExceptionIfMaximumExceeded(boolean exceptionIfMaximumExceeded) {
        this.exceptionIfMaximumExceeded = exceptionIfMaximumExceeded;
    }

    public void setMaximumSessions(int maximumSessions) {
        Assert.isTrue(maximumSessions != 0,
                "MaximumLogins must be either -1 to allow unlimited logins, or a positive integer to specify a maximum");
        this.maximumSessions = maximumSessions;
    }

    public void setMessageSource(MessageSource messageSource) {
        Assert.notNull(messageSource, "messageSource cannot be null");
        this.messages = new MessageSourceAccessor(messageSource);
    }
}
