package cn.syvatec.gtc.model.service;

import java.util.concurrent.locks.Lock;

/**
 * 模型服务并发控制
 */
public interface ConcurrencyService {

    /**
     * 获取 ORM 读锁
     *
     * @return Lock
     */
    Lock getOrmReadLock();

    /**
     * 获取 ORM 写锁
     *
     * @return Lock
     */
    Lock getOrmWriteLock();
}
