/*
 * Runs two Spring-scheduled jobs against the same session registry, both using the offline time
 * from the "default" Configure row. Every five minutes, each username in the login cache is
 * checked against its live sessions. If the user has no session, or every session is expired or
 * idle longer than the offline time, the cache entry is removed and the user's online status is
 * saved as disabled. Every three hours, each principal in the registry has its stale session
 * records removed, and a principal with no sessions left is removed altogether. The registry must
 * be a SyvatecSessionRegistryImpl, since both jobs cast to it.
 */
package cn.syvatec.gtc.sso.schedule;

import cn.syvatec.gtc.sso.config.SyvatecSessionRegistryImpl;
import cn.syvatec.gtc.sso.domain.dto.AuthUserDetails;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.domain.mem.UserLoginCache;
import cn.syvatec.gtc.sso.manager.ConfigureManager;
import cn.syvatec.gtc.sso.manager.UserManager;
import cn.syvatec.gtc.sso.model.entity.Configure;
import cn.syvatec.gtc.sso.model.entity.User;
import cn.syvatec.gtc.sso.util.SyvatecDateUtils;
import cn.syvatec.gtc.sso.util.UrlAccessCacheUtils;

import java.util.Date;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.security.core.session.SessionInformation;
import org.springframework.security.core.session.SessionRegistry;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 用户会话监听 session 清理.
 *
 */
@Component
public class ExpiredSessionCleaningSchedule {
    private static final Logger log = LoggerFactory.getLogger(ExpiredSessionCleaningSchedule.class);

    /**
     * Injected as the interface, but both jobs cast it to SyvatecSessionRegistryImpl; any other
     * implementation causes a ClassCastException at run time.
     */
    @Autowired
    private SessionRegistry sessionRegistry;
    @Autowired
    private UserManager userManager;
    @Autowired
    private UrlAccessCacheUtils urlAccessCacheUtils;
    @Autowired
    private ConfigureManager configureManager;

    /**
     * Runs at second 0 of every fifth minute. Any exception, including a missing default Configure
     * row, is logged as a warning, so one failed run does not stop later ones.
     */
    @Scheduled(cron = "0 */5 * * * ?")
    public void loginCacheScheduled() {
        // 1、获取缓存中的用户登录信息
        // 2、逐个和sessionRegistry中的会话信息对比，会话不存在或全部超过离线时间则清除缓存
        try {
            checkUserLoginCache();
        } catch (Exception e) {
            log.warn("loginCacheScheduled", e);
        }
    }

    /**
     * 检测用户登录信息
     */
    private void checkUserLoginCache() {
        Set<String> usernames = urlAccessCacheUtils.getUserLoginCacheKeys();
        if (!CollectionUtils.isEmpty(usernames)) {
            // Read once per run, so every user in this pass is judged against the same offline
            // time and the same nowTime.
            Configure configure = configureManager.findByCode("default");
            long nowTime = System.currentTimeMillis();
            // Seconds converted to milliseconds: the default 7200 becomes 7,200,000.
            long offTime = configure.getOfflineTime() * 1000;
            usernames.forEach(s -> {
                UserLoginCache cache = this.urlAccessCacheUtils.getUserLoginCache(s);
                if (cache != null) {
                    // A placeholder principal holding only the username; it is the only value
                    // passed to pick whose sessions to fetch.
                    AuthUserDetails details = new AuthUserDetails();
                    details.setUsername(s);
                    // The false flag asks for sessions not already marked expired, following the
                    // SessionRegistry contract for includeExpiredSessions.
                    List<SessionInformation> informations = ((SyvatecSessionRegistryImpl) sessionRegistry).getAllSessions(details, false);
                    boolean isExpired = false;
                    if (!CollectionUtils.isEmpty(informations)) {
                        // 全部过期才真正移除
                        isExpired = true;
                        for (SessionInformation sessionInformation : informations) {
                            // One active session is enough to keep the user. With offTime
                            // 7,200,000, a session last used 10 minutes ago (600,000 ms) keeps the
                            // user online, while one idle for 3 hours (10,800,000 ms) does not.
                            if (!sessionInformation.isExpired() && (nowTime - sessionInformation.getLastRequest().getTime()) < offTime) {
                                // 只要没有过期，以离线标准为准，其中有一个还未离线那么就是未离线
                                isExpired = false;
                                break;
                            }
                        }
                    } else {
                        // 不存在也就是过期
                        isExpired = true;
                    }
                    if (isExpired) {
                        this.urlAccessCacheUtils.removeUserLoginCache(s);
                        // The cache entry is removed even when no User row matches; only the
                        // database status update is skipped.
                        User user = this.userManager.findByUsername(s);
                        if (user != null) {
                            // 更新数据库为强制下线
                            user.setOnlineStatus(EnableStatusEnum.DISABLED.intValue());
                            this.userManager.saveUser(user);
                        }
                    }
                }
            });
        }


    }

    /**
     * 清除过期session定时任务，每三小时执行一次
     */
    @Scheduled(cron = "0 0 */3 * * ?")
    public void scheduled() {
        // Runs at minute 0 of every third hour. Unlike the five-minute job, it does not catch
        // exceptions.
        long startTime = System.currentTimeMillis();
        expiredSessionCleaning();
        log.debug("***********清除缓存耗时*********** " + (System.currentTimeMillis() - startTime) + " (ms)");
    }

    /**
     * 过期session清除
     */
    private void expiredSessionCleaning() {
        SyvatecSessionRegistryImpl syvatecSessionRegistry = (SyvatecSessionRegistryImpl) sessionRegistry;
        List<Object> principals = syvatecSessionRegistry.getAllPrincipals();
        if (CollectionUtils.isEmpty(principals)) {
            return;
        }
        Configure configure = configureManager.findByCode("default");
        Date now = new Date(System.currentTimeMillis());
        for (Object obj : principals) {
            // Principal keys are cast directly to String; a principal of any other type causes a
            // ClassCastException and ends the run.
            String principalKey = (String) obj;

            // Passing true includes sessions already marked expired, so these are pruned too. An
            // empty list means nothing is left for this principal.
            List<SessionInformation> sessions = syvatecSessionRegistry.getSessionsByPrincipalKey(principalKey, true);
            if (CollectionUtils.isEmpty(sessions)) {
                //该用户的所有Session都过期，直接将cache中的用户信息 移除
                syvatecSessionRegistry.removePrincipal(principalKey);
                continue;
            }
            for (SessionInformation sessionInformation : sessions) {
                // A session is stale once lastRequest plus the offline seconds is at or before
                // now. For example, last request 09:00 with 7200 s gives 11:00, so a run at 12:00
                // removes it.
                Date temp = SyvatecDateUtils.addSeconds(sessionInformation.getLastRequest(), configure.getOfflineTime());
                if (temp.compareTo(now) <= 0) {
                    syvatecSessionRegistry.removeSessionInformationByPrincipalKey(principalKey, sessionInformation.getSessionId());
                }
            }
        }
    }
}
