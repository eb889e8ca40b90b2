/*
 * Keeps process-wide static caches for category ids, org values, start settings and process
 * definitions, each guarded by its own ReentrantLock so callers of one cache never wait on
 * another's. Every accessor waits at most three seconds for its lock. On timeout or interrupt,
 * reads fall back to null, an empty collection or false, and writes are skipped without error. The
 * init checks report whether a cache has been filled, which callers can test before reading it.
 */
package cn.syvatec.gtc.workflow.manage.utils;

import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.workflow.biz.entity.define.StartSettingBean;
import cn.syvatec.gtc.workflow.domain.manage.ProcessDefData;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CacheRepo {

    private static final Logger logger = LoggerFactory.getLogger(CacheRepo.class);

    /**
     * There is one lock per cache, but categoryLock covers both categoryCache and
     * categoryListCache, so callers of the map and callers of the list wait on each other.
     */
    public static ReentrantLock categoryLock = new ReentrantLock();
    public static ReentrantLock orgLock = new ReentrantLock();
    public static ReentrantLock startSettingLock = new ReentrantLock();
    public static ReentrantLock processDefLock = new ReentrantLock();

    /**
     * These are plain HashMaps with no locking of their own; they are public, so code that touches
     * them directly does not take the matching lock. The numbers are only initial capacities.
     */
    public static Map<String, String> categoryCache = new HashMap<>(200);
    public static Map<String, String> orgCache = new HashMap<>(100);
    public static Map<String, StartSettingBean> startSettingCache = new HashMap<>(200);
    public static Map<String, ProcessDefData> processDefCache = new HashMap<>(200);
    /**
     * Null means not yet loaded, and isCategoryInit tests exactly this, so storing an empty
     * collection still counts as loaded.
     */
    public static Collection<DomainCategory> categoryListCache = null;

    /**
     * True only once at least one start setting is stored; a lock timeout also returns false, so
     * false means either empty or busy for three seconds.
     */
    public static boolean isStartSettingInit(){
        try {
            if (!startSettingLock.tryLock(3, TimeUnit.SECONDS)) {
                return false;
            }
            return !startSettingCache.isEmpty();
        } catch (InterruptedException e) {
            logger.warn("isStartSettingInit",e);
            // Restores the interrupt flag that tryLock cleared when it threw, so code further up
            // the stack can still see the interrupt.
            Thread.currentThread().interrupt();
            return false;
        } finally {
            // This check is needed because a timed-out tryLock leaves the lock unheld, and calling
            // unlock then would throw IllegalMonitorStateException.
            if (startSettingLock.isHeldByCurrentThread()) {
                startSettingLock.unlock();
            }
        }
    }

    /**
     * Same contract as isStartSettingInit, applied to processDefCache.
     */
    public static boolean isProcessDefInit(){
        try {
            if (!processDefLock.tryLock(3, TimeUnit.SECONDS)) {
                return false;
            }
            return !processDefCache.isEmpty();
        } catch (InterruptedException e) {
            logger.warn("isProcessDefInit",e);
            Thread.currentThread().interrupt();
            return false;
        } finally {
            if (processDefLock.isHeldByCurrentThread()) {
                processDefLock.unlock();
            }
        }
    }

    /**
     * Tests categoryListCache, not categoryCache, so entries added through saveCategory alone
     * never make this true.
     */
    public static boolean isCategoryInit(){
        try {
            if (!categoryLock.tryLock(3, TimeUnit.SECONDS)) {
                return false;
            }
            return categoryListCache != null;
        } catch (InterruptedException e) {
            logger.warn("isCategoryInit",e);
            Thread.currentThread().interrupt();
            return false;
        } finally {
            if (categoryLock.isHeldByCurrentThread()) {
                categoryLock.unlock();
            }
        }
    }

    /**
     * Returns the start-setting definition keys, or an empty list on timeout or interrupt, so
     * callers can loop over the result without a null check.
     */
    public static Collection<String> getAllDefKeys(){
        try {
            if (!startSettingLock.tryLock(3, TimeUnit.SECONDS)) {
                return Collections.emptyList();
            }
            // This returns a copy of the keys, so callers may iterate it after the lock is
            // released.
            return new LinkedList<>(startSettingCache.keySet());
        } catch (InterruptedException e) {
            logger.warn("isStartSettingInit",e);
            Thread.currentThread().interrupt();
            return Collections.emptyList();
        } finally {
            if (startSettingLock.isHeldByCurrentThread()) {
                startSettingLock.unlock();
            }
        }
    }

    /**
     * 获取所有的包含 categoryId 的资源
     */
    public static Map<String,String> getAllCategory(){
        // The HashMap copy is made while the lock is held, so callers can read or change it
        // without affecting the cache. On timeout the result is an immutable empty map.
        try {
            if (categoryLock.tryLock(3, TimeUnit.SECONDS)) {
                return new HashMap<>(categoryCache);
            }
        } catch (InterruptedException e) {
            logger.warn("getAllCategory",e);
            Thread.currentThread().interrupt();
        } finally {
            if (categoryLock.isHeldByCurrentThread()) {
                categoryLock.unlock();
            }
        }
        return Collections.emptyMap();
    }

    /**
     * Null here has two meanings: no entry exists for id, or the lock was not acquired within
     * three seconds.
     */
    public static String getCategory(String id){
        try {
            if (!categoryLock.tryLock(3, TimeUnit.SECONDS)) {
                return null;
            }
            return categoryCache.get(id);
        } catch (InterruptedException e) {
            logger.warn("getAllCategory",e);
            Thread.currentThread().interrupt();
        } finally {
            if (categoryLock.isHeldByCurrentThread()) {
                categoryLock.unlock();
            }
        }
        return null;
    }

    /**
     * If the lock is not acquired in time, the entry is not stored, and the method returns
     * normally without logging anything.
     */
    public static void saveCategory(String id,String categoryId){
        try {
            if (categoryLock.tryLock(3, TimeUnit.SECONDS)) {
                categoryCache.put(id,categoryId);
            }
        } catch (InterruptedException e) {
            logger.warn("saveCategory",e);
            Thread.currentThread().interrupt();
        } finally {
            if (categoryLock.isHeldByCurrentThread()) {
                categoryLock.unlock();
            }
        }
    }

    /**
     * Merges map into the cache: equal keys are overwritten and all other entries are kept, so no
     * key is ever removed. For example, a cache holding a→1 and b→2, merged with a→3, ends as a→3
     * and b→2.
     */
    public static void saveAllCategory(Map<String,String> map){
        try {
            if (categoryLock.tryLock(3, TimeUnit.SECONDS)) {
                categoryCache.putAll(map);
            }
        } catch (InterruptedException e) {
            logger.warn("saveAllCategory",e);
            Thread.currentThread().interrupt();
        } finally {
            if (categoryLock.isHeldByCurrentThread()) {
                categoryLock.unlock();
            }
        }
    }

    /**
     * 获取所有的包含 orgKey 的资源
     */
    public static Map<String,String> getAllOrg(){
        // Same copy-under-lock pattern as getAllCategory, applied to orgCache.
        try {
            if (orgLock.tryLock(3, TimeUnit.SECONDS)) {
                return new HashMap<>(orgCache);
            }
        } catch (InterruptedException e) {
            logger.warn("getAllOrg",e);
            Thread.currentThread().interrupt();
        } finally {
            if (orgLock.isHeldByCurrentThread()) {
                orgLock.unlock();
            }
        }
        return Collections.emptyMap();
    }

    public static String getOrg(String id){
        try {
            if (!orgLock.tryLock(3, TimeUnit.SECONDS)) {
                return null;
            }
            return orgCache.get(id);
        } catch (InterruptedException e) {
            logger.warn("getOrg",e);
            Thread.currentThread().interrupt();
        } finally {
            if (orgLock.isHeldByCurrentThread()) {
                orgLock.unlock();
            }
        }
        return null;
    }

    /**
     * Among the shown methods, this merge is the only way the class adds org entries; there is no
     * single-entry save.
     */
    public static void saveAllOrg(Map<String,String> map){
        try {
            if (orgLock.tryLock(3, TimeUnit.SECONDS)) {
                orgCache.putAll(map);
            }
        } catch (InterruptedException e) {
            logger.warn("saveAllOrg",e);
            Thread.currentThread().interrupt();
        } finally {
            if (orgLock.isHeldByCurrentThread()) {
                orgLock.unlock();
            }
        }
    }

    /**
     * Null means either no setting is stored for def_key or the lock timed out.
     */
    public static StartSettingBean getStartSettingBean(String def_key){
        try {
            if (!startSettingLock.tryLock(3, TimeUnit.SECONDS)) {
                return null;
            }
            return startSettingCache.get(def_key);
        } catch (InterruptedException e) {
            logger.warn("getStartSettingBean",e);
            Thread.currentThread().interrupt();
        } finally {
            if (startSettingLock.isHeldByCurrentThread()) {
                startSettingLock.unlock();
            }
        }
        return null;
    }

    public static void saveStartSetting(String def_key,StartSettingBean startSettingBean){
        try {
            if (startSettingLock.tryLock(3, TimeUnit.SECONDS)) {
                startSettingCache.put(def_key,startSettingBean);
            }
        } catch (InterruptedException e) {
            logger.warn("saveStartSetting",e);
            Thread.currentThread().interrupt();
        } finally {
            if (startSettingLock.isHeldByCurrentThread()) {
                startSettingLock.unlock();
            }
        }
    }

    public static void saveAllStartSetting(Map<String, StartSettingBean> map){
        try {
            if (startSettingLock.tryLock(3, TimeUnit.SECONDS)) {
                startSettingCache.putAll(map);
            }
        } catch (InterruptedException e) {
            logger.warn("saveAllStartSetting",e);
            Thread.currentThread().interrupt();
        } finally {
            if (startSettingLock.isHeldByCurrentThread()) {
                startSettingLock.unlock();
            }
        }
    }

    /**
     * Unlike getAllDefKeys, a timeout or interrupt here yields null rather than an empty list, so
     * callers must null-check before iterating. On success the LinkedList is a fresh copy of the
     * keys.
     */
    public static List<String> getProcessDefineKeys(){
        try {
            if (!processDefLock.tryLock(3, TimeUnit.SECONDS)) {
                return null;
            }
            return new LinkedList<>(processDefCache.keySet());
        } catch (InterruptedException e) {
            logger.warn("getProcessDefineKeys",e);
            Thread.currentThread().interrupt();
        } finally {
            if (processDefLock.isHeldByCurrentThread()) {
                processDefLock.unlock();
            }
        }
        return null;
    }

    /**
     * Returns the cached object itself, not a copy, so any change a caller makes to it is seen by
     * later readers.
     */
    public static ProcessDefData getProcessDefine(String def_key){
        try {
            if (!processDefLock.tryLock(3, TimeUnit.SECONDS)) {
                return null;
            }
            return processDefCache.get(def_key);
        } catch (InterruptedException e) {
            logger.warn("saveAllStartSetting",e);
            Thread.currentThread().interrupt();
        } finally {
            if (processDefLock.isHeldByCurrentThread()) {
                processDefLock.unlock();
            }
        }
        return null;
    }

    public static void saveProcessDefine(String def_key,ProcessDefData processDefData){
        try {
            if (processDefLock.tryLock(3, TimeUnit.SECONDS)) {
                processDefCache.put(def_key,processDefData);
            }
        } catch (InterruptedException e) {
            logger.warn("saveProcessDefine",e);
            Thread.currentThread().interrupt();
        } finally {
            if (processDefLock.isHeldByCurrentThread()) {
                processDefLock.unlock();
            }
        }
    }

    /**
     * Merges like saveAllCategory; definitions that are not in map stay cached.
     */
    public static void saveAllProcessDefine(Map<String,ProcessDefData> map){
        try {
            if (processDefLock.tryLock(3, TimeUnit.SECONDS)) {
                processDefCache.putAll(map);
            }
        } catch (InterruptedException e) {
            logger.warn("saveProcessDefine",e);
            Thread.currentThread().interrupt();
        } finally {
            if (processDefLock.isHeldByCurrentThread()) {
                processDefLock.unlock();
            }
        }
    }

    /**
     * Returns the held collection reference itself, not a copy, and it can be read after the lock
     * is released. Before setCategoryListCache runs, this returns null, while a lock timeout
     * returns an empty list instead.
     */
    public static Collection<DomainCategory> getCategoryListCache(){
        try {
            if (categoryLock.tryLock(3, TimeUnit.SECONDS)) {
                return categoryListCache;
            }
        } catch (InterruptedException e) {
            logger.warn("getCategoryListCache",e);
            Thread.currentThread().interrupt();
        } finally {
            if (categoryLock.isHeldByCurrentThread()) {
                categoryLock.unlock();
            }
        }
        return Collections.emptyList();
    }

    /**
     * Replaces the whole reference rather than merging, so passing null makes isCategoryInit false
     * again.
     */
    public static void setCategoryListCache(Collection<DomainCategory> list){
        try {
            if (categoryLock.tryLock(3, TimeUnit.SECONDS)) {
                CacheRepo.categoryListCache = list;
            }
        } catch (InterruptedException e) {
            logger.warn("setCategoryListCache",e);
            Thread.currentThread().interrupt();
        } finally {
            if (categoryLock.isHeldByCurrentThread()) {
                categoryLock.unlock();
            }
        }
    }
}
