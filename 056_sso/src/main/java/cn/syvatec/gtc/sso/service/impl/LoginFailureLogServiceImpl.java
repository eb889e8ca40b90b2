/*
 * Counts failed logins per user and locks the account once the configured limit is reached. The
 * counter restarts when the previous failure is older than the configured reset window, and a
 * successful login clears it. Both methods load the user by name, change the attached failure log
 * and save the user.
 */
package cn.syvatec.gtc.sso.service.impl;

import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.manager.ConfigureManager;
import cn.syvatec.gtc.sso.manager.UserManager;
import cn.syvatec.gtc.sso.model.entity.Configure;
import cn.syvatec.gtc.sso.model.entity.LoginFailureLog;
import cn.syvatec.gtc.sso.model.entity.User;
import cn.syvatec.gtc.sso.service.LoginFailureLogService;
import cn.syvatec.gtc.sso.util.Constant;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 登录失败次数控制：失败次数达到配置的上限时锁定用户；距上次失败超过配置的小时数时重新计数；
 * 登录成功时清零
 */
@Service
@Transactional
public class LoginFailureLogServiceImpl implements LoginFailureLogService {

    /**
     * One hour in milliseconds, used to turn the configured reset window, given in hours, into a
     * time span.
     */
    private static final long HOUR = 60L * 60L * 1000L;

    @Autowired
    private UserManager userManager;
    @Autowired
    private ConfigureManager configureManager;

    @Override
    public void authenticationFailure(String username) {
        User user = userManager.findByUsername(username);
        if (user == null) {
            return;
        }
        Configure configure = configureManager.findByCode(Constant.SYS_CONFIG_CODE);
        LoginFailureLog log = user.getLoginFailureLog() == null ? new LoginFailureLog() : user.getLoginFailureLog();
        Date now = new Date();
        // Example: with a window of 2 hours (7,200,000 ms) and a last failure 3 hours ago, the
        // count drops to 0 before this failure is added, so it ends at 1.
        if (log.getLastFailingTime() != null
                && now.getTime() - log.getLastFailingTime().getTime() >= configure.getFailTimeReset() * HOUR) {
            log.setFailingTime(0);
        }
        log.setFailingTime(log.getFailingTime() + 1);
        log.setLastFailingTime(now);
        user.setLoginFailureLog(log);
        // With a permitted count of 5, the fifth failure inside the window sets the locked flag;
        // authenticationSuccess does not clear it.
        if (log.getFailingTime() >= configure.getLoginFailTimePermit()) {
            user.setLocked(EnableStatusEnum.ENABLED.intValue());
        }
        userManager.saveUser(user);
    }

    @Override
    public void authenticationSuccess(String username) {
        User user = userManager.findByUsername(username);
        // Saves only when there is a nonzero count to reset; the lock flag and last failure time
        // are left unchanged.
        if (user != null && user.getLoginFailureLog() != null && user.getLoginFailureLog().getFailingTime() != 0) {
            user.getLoginFailureLog().setFailingTime(0);
            userManager.saveUser(user);
        }
    }
}
