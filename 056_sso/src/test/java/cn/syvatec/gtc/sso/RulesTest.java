/*
 * Checks how the saved configuration governs login: locking after failed attempts, one live
 * session per user, and the scheduled jobs that clear the online list and drop expired sessions.
 * Each test that changes the configuration does so through configure. It restores 10 permitted
 * failures and an offline time of 7200 in a finally block, so later tests start from the same
 * settings.
 */
package cn.syvatec.gtc.sso;

import cn.syvatec.gtc.clients.ConfigManagerClient;
import cn.syvatec.gtc.sso.config.SyvatecSessionRegistryImpl;
import cn.syvatec.gtc.sso.domain.dto.ConfigureDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.schedule.ExpiredSessionCleaningSchedule;

import java.net.HttpURLConnection;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.security.core.session.SessionRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the configuration sets: failed logins lock a user, one session per user (test setting),
 * and the scheduled cleaning of login caches and expired sessions.
 */
public class RulesTest extends AccountAppTest {

    @Autowired
    private ConfigManagerClient configManagerClient;
    @Autowired
    private SessionRegistry sessionRegistry;
    @Autowired
    private ExpiredSessionCleaningSchedule schedule;

    /**
     * Reads the current configuration as administrator, replaces only the two values and returns
     * the saved copy, so callers can assert what was stored.
     */
    private ConfigureDto configure(int failPermit, int offlineTime) {
        token = adminToken();
        ConfigureDto configure = configManagerClient.getConfigure();
        configure.setLoginFailTimePermit(failPermit);
        configure.setOfflineTime(offlineTime);
        return configManagerClient.saveConfigure(configure);
    }

    @Test
    public void failedLoginsLockTheUserAndASuccessResetsTheCount() throws Exception {
        UserDto user = newUser("pw-good-1");
        assertEquals(3, configure(3, 7200).getLoginFailTimePermit());
        try {
            Browser browser = new Browser();
            // Two failures followed by the correct password still sign in.
            assertTrue(browser.login(user.getUsername(), "bad").endsWith("/login?error=true"));
            assertTrue(browser.login(user.getUsername(), "bad").endsWith("/login?error=true"));
            assertTrue(browser.login(user.getUsername(), "pw-good-1").endsWith("/home"));
            Browser other = new Browser();
            other.login(user.getUsername(), "bad");
            other.login(user.getUsername(), "bad");
            // The count restarted after the successful sign-in. Two fresh failures leave locked at
            // 0, and the third, reaching the permit of 3, sets it to 1.
            assertEquals(Integer.valueOf(0), userManagerClient.getUserDetail(user.getId()).getLocked());
            other.login(user.getUsername(), "bad");
            assertEquals(Integer.valueOf(1), userManagerClient.getUserDetail(user.getId()).getLocked());
            // Once the user is locked, even the correct password ends on the error page.
            assertTrue(new Browser().login(user.getUsername(), "pw-good-1").endsWith("/login?error=true"));
        } finally {
            configure(10, 7200);
        }
    }

    @Test
    public void aSecondLoginExpiresTheFirstSession() throws Exception {
        UserDto user = newUser("pw-good-2");
        Browser first = new Browser();
        Browser second = new Browser();
        first.login(user.getUsername(), "pw-good-2");
        assertEquals(200, first.request("GET", "/home", null).getResponseCode());
        second.login(user.getUsername(), "pw-good-2");
        // The second sign-in expired the first session, so the first browser's next request gets a
        // Refresh header of 0.
        HttpURLConnection expired = first.request("GET", "/home", null);
        assertEquals("0", expired.getHeaderField("Refresh"));
        assertEquals(200, second.request("GET", "/home", null).getResponseCode());
        assertTrue(body(second.request("GET", "/home", null)).contains(user.getUsername()));
    }

    @Test
    public void schedulesTakeOfflineUsersWithoutLiveSessionsAndDropOldSessions() throws Exception {
        UserDto user = newUser("pw-good-3");
        assertTrue(new Browser().login(user.getUsername(), "pw-good-3").endsWith("/home"));
        assertEquals(1, userManagerClient.listGradingOrgUserOnline(PageRequest.of(0, 5), "admin", null, user.getUsername(), null, null).getTotalElements());
        SyvatecSessionRegistryImpl registry = (SyvatecSessionRegistryImpl) sessionRegistry;
        // Expires every live session of the user and stores each one again under its id. The
        // login-cache job then finds no live session and removes the user from the online list.
        registry.getSessionsByPrincipalKey(user.getUsername(), false).forEach(information -> {
            information.expireNow();
            registry.addSessionInfo(information.getSessionId(), information);
        });
        schedule.loginCacheScheduled();
        assertEquals(0, userManagerClient.listGradingOrgUserOnline(PageRequest.of(0, 5), "admin", null, user.getUsername(), null, null).getTotalElements());

        // The expired session is still held and is counted when expired sessions are included.
        // With an offline time of 0, the session job then drops it.
        assertEquals(1, registry.getSessionsByPrincipalKey(user.getUsername(), true).size());
        configure(10, 0);
        try {
            schedule.scheduled();
            assertEquals(0, registry.getSessionsByPrincipalKey(user.getUsername(), true).size());
        } finally {
            configure(10, 7200);
        }
    }
}
