/*
 * Saves notification results through NotifyRepo inside a transaction that rolls back on any
 * Exception; the repository's saved instance is what callers get back.
 */
package cn.syvatec.gtc.message.manager.impl;

import cn.syvatec.gtc.message.dao.NotifyRepo;
import cn.syvatec.gtc.message.manager.NotifyManager;
import cn.syvatec.gtc.message.model.entity.ResultNotify;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class NotifyManagerImpl implements NotifyManager {
    @Autowired
    private NotifyRepo<ResultNotify> notifyRepo;

    @Override
    public ResultNotify save(ResultNotify notify) {
        return notifyRepo.save(notify);
    }
}
