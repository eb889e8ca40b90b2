/*
 * Keeps one process-wide map from a collection key to its SyncLogCache. Log lines appended under a
 * key collect in that key's queue until a consumer fetches the cache with getCache and drains it.
 * Missing entries are created through computeIfAbsent, so concurrent appenders for the same key
 * share one queue.
 */
package cn.syvatec.gtc.workflow.utils.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.util.StringUtils;

/**
 * @Description: 数据采集日志缓存
**/
public class CollectorLogCache {

    /**
     * Entries are never removed here; a key's cache stays until setCache replaces it.
     */
    private Map<String, SyncLogCache> logCacheMap = null;

    public CollectorLogCache(){
        logCacheMap = new ConcurrentHashMap(10);
    }

    static class DataInstanceHoder {
        /**
         * Lazy holder idiom: the JVM creates the shared instance only when getInstance first loads
         * this class.
         */
        private static CollectorLogCache statusMem = new CollectorLogCache();
    }

    public static CollectorLogCache getInstance() {
        return DataInstanceHoder.statusMem;
    }

    /**
     * 获取日志缓存
     * @param key 数据采集key
     */
    public SyncLogCache getCache(String key) {
        return logCacheMap.get(key);
    }

    /**
     *  设置数据缓存
     * @param key 数据采集key
     * @param value 操作日志
     */
    public void setCacheAppend(String key, String value) {
        if (!StringUtils.isEmpty(key)) {
            SyncLogCache cmdLogCache = logCacheMap.computeIfAbsent(key, k -> new SyncLogCache());
            // Null becomes an empty string because ConcurrentLinkedQueue rejects null elements.
            value = StringUtils.isEmpty(value) ?  "" : value;
            // When the queue is full, insertQueue returns false and this method does not pass that
            // result back to its caller.
            cmdLogCache.insertQueue(value);
        }
    }

    /**
     * 设置数据缓存
     * @param key
     * @param cache
     */
    public void setCache (String key, SyncLogCache cache) {
        // Overwrites any cache already stored for the key; ConcurrentHashMap throws
        // NullPointerException for a null key or value.
        this.logCacheMap.put(key, cache);
    }
}
