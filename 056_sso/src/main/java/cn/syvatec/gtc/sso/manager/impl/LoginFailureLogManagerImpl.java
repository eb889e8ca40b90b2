/*
 * Saves login failure log entries and reads them back by id; saveOrUpdate both inserts new entries
 * and updates existing ones through the repository's save.
 */
package cn.syvatec.gtc.sso.manager.impl;

import cn.syvatec.gtc.sso.dao.LoginFailureLogRepo;
import cn.syvatec.gtc.sso.manager.LoginFailureLogManager;
import cn.syvatec.gtc.sso.model.entity.LoginFailureLog;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
@Transactional
public class LoginFailureLogManagerImpl implements LoginFailureLogManager {

    @Autowired
    private LoginFailureLogRepo<LoginFailureLog> loginFailureLogRepo;

    @Override
    public LoginFailureLog saveOrUpdate(LoginFailureLog loginFailureLog) {
        return loginFailureLogRepo.save(loginFailureLog);
    }

    @Override
    public LoginFailureLog findById(String id) {
        // A blank id returns null without a query, and so does an id with no row.
        return StringUtils.isEmpty(id) ? null : loginFailureLogRepo.findById(id).orElse(null);
    }
}
