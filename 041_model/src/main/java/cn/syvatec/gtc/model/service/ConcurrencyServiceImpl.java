/*
 * Spring service that hands out the read and write halves of one fair ReentrantReadWriteLock, so
 * all callers of an instance share the same ORM lock.
 */
package cn.syvatec.gtc.model.service;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.springframework.stereotype.Service;

/**
 * 模型服务并发控制
 */
@Service
public class ConcurrencyServiceImpl implements ConcurrencyService {

    /**
     * ORM 框架锁（公平读写锁）
     */
    private final ReadWriteLock ormFrameworkLock = new ReentrantReadWriteLock(true);

    /**
     * 获取 ORM 读锁
     *
     * @return Lock
     */
    @Override
    public Lock getOrmReadLock() {
        // Each call returns the same lock object, so lock and unlock must be paired on it.
        return ormFrameworkLock.readLock();
    }

    /**
     * 获取 ORM 写锁
     *
     * @return Lock
     */
    @Override
    public Lock getOrmWriteLock() {
        return ormFrameworkLock.writeLock();
    }

    public ReadWriteLock getOrmFrameworkLock() {
        return ormFrameworkLock;
    }
}
