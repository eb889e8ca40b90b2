/*
 * Redis access for several login and authorization caches. Each cache is one Redis hash under a
 * fixed key, with the client id or username as the hash field. The class binds a hash operation
 * per call, for URL access rules, users, user module authorities, login sessions and third-party
 * login sessions. A single plain value records when module authority data was last initialized.
 * Serialization follows whatever serializers the injected RedisTemplate is configured with.
 */
package cn.syvatec.gtc.sso.util;

import cn.syvatec.gtc.sso.domain.dto.ThirdUserDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.mem.UrlAccessCache;
import cn.syvatec.gtc.sso.domain.mem.UserLoginCache;
import cn.syvatec.gtc.sso.domain.mem.UserModuleAuthorityCache;

import java.util.Set;

import javax.annotation.Resource;

import org.springframework.data.redis.core.BoundHashOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class UrlAccessCacheUtils {
    @Resource
    private RedisTemplate redisTemplate;

    /**
     * Plain string key, not a hash; it holds a millisecond timestamp.
     */
    private static final String AUTHORITY_INIT_TIME = "moduleAuthorityInitTime";

    /**
     * Hash key for URL access rules, with one field per client id.
     */
    private static final String ACCESSS = "urlAccessRule";

    private static final String USER_CACHE = "userCache";

    private static final String AUTHORITY_CACHE = "authorityCache";

    /**
     * Hash key for login sessions, with one field per username; getUserLoginCacheKeys lists its
     * fields.
     */
    private static final String USER_LOGIN_SESSION = "accountLoginSession";

    private static final String THIRD_USER_LOGIN_SESSION = "thirdUserLoginSession";

	/**
	 * The caller chooses the field key. An existing entry under that key is replaced.
	 */
	public void addThirdLoginSession(String key, ThirdUserDto cache) {
		BoundHashOperations<String, String, ThirdUserDto> hashOperations = redisTemplate.boundHashOps(THIRD_USER_LOGIN_SESSION);
		hashOperations.put(key, cache);
	}

	public ThirdUserDto getThirdLoginSession(String key) {
		BoundHashOperations<String, String, ThirdUserDto> hashOperations = redisTemplate.boundHashOps(THIRD_USER_LOGIN_SESSION);
		return hashOperations.get(key);
	}

    public void removeThirdLoginSession(String key) {
        BoundHashOperations<String, String, ThirdUserDto> hashOperations = redisTemplate.boundHashOps(THIRD_USER_LOGIN_SESSION);
        hashOperations.delete(key);
    }

    /**
     * One rule cache per client; storing again for the same client id replaces the previous one.
     */
    public void addAccessCache(String clientId, UrlAccessCache cache) {
        BoundHashOperations<String, String, UrlAccessCache> hashOperations = redisTemplate.boundHashOps(ACCESSS);
        hashOperations.put(clientId, cache);
    }

    public UrlAccessCache getAccessCache(String clientId) {
        BoundHashOperations<String, String, UrlAccessCache> hashOperations = redisTemplate.boundHashOps(ACCESSS);

        return hashOperations.get(clientId);
    }

    public void removeAccessCache(String clientId) {
        BoundHashOperations<String, String, UrlAccessCache> hashOperations = redisTemplate.boundHashOps(ACCESSS);
        hashOperations.delete(clientId);
    }

    public void addUserCache(String username, UserDto cache) {
        BoundHashOperations<String, String, UserDto> hashOperations = redisTemplate.boundHashOps(USER_CACHE);
        hashOperations.put(username, cache);
    }

    public UserDto getUserCache(String username) {
        BoundHashOperations<String, String, UserDto> hashOperations = redisTemplate.boundHashOps(USER_CACHE);
        return hashOperations.get(username);
    }

    public void removeUserCache(String username) {
        BoundHashOperations<String, String, UserDto> hashOperations = redisTemplate.boundHashOps(USER_CACHE);
        hashOperations.delete(username);
    }

    public void addUserAuthorityCache(String username, UserModuleAuthorityCache cache) {
        BoundHashOperations<String, String, UserModuleAuthorityCache> hashOperations = redisTemplate.boundHashOps(AUTHORITY_CACHE);
        hashOperations.put(username, cache);
    }

    public UserModuleAuthorityCache getUserAuthorityCache(String username) {
        BoundHashOperations<String, String, UserModuleAuthorityCache> hashOperations = redisTemplate.boundHashOps(AUTHORITY_CACHE);
        return hashOperations.get(username);
    }

    public void removeUserAuthorityCache(String username) {
        BoundHashOperations<String, String, UserModuleAuthorityCache> hashOperations = redisTemplate.boundHashOps(AUTHORITY_CACHE);
        hashOperations.delete(username);
    }

    /**
     * Returns 1L when the key is absent or the stored value does not come back as a Long, so
     * callers always get a positive number.
     */
    public long getModuleAuthorityInitTime() {
        Object o = redisTemplate.opsForValue().get(AUTHORITY_INIT_TIME);
        if (o instanceof Long) {
            return (Long) o;
        }
        return 1L;
    }

    public void setModuleAuthorityInitTime() {
        // Overwrites with the current epoch milliseconds each time it is called.
        Long time = System.currentTimeMillis();
        redisTemplate.opsForValue().set(AUTHORITY_INIT_TIME, time);
    }

    public void removeUserLoginCache(String username) {
        BoundHashOperations<String, String, UserLoginCache> hashOperations = redisTemplate.boundHashOps(USER_LOGIN_SESSION);

        hashOperations.delete(username);
    }

    public UserLoginCache getUserLoginCache(String username) {
        BoundHashOperations<String, String, UserLoginCache> hashOperations = redisTemplate.boundHashOps(USER_LOGIN_SESSION);
        return hashOperations.get(username);
    }



    /**
     * Replaces any existing session stored for the same username.
     */
    public void setUserLoginCache(String username, UserLoginCache cache) {
        BoundHashOperations<String, String, UserLoginCache> hashOperations= redisTemplate.boundHashOps(USER_LOGIN_SESSION);
        hashOperations.put(username, cache);

    }

    /**
     * Returns every username that currently has a login session field in the hash.
     */
    public Set<String> getUserLoginCacheKeys() {
        BoundHashOperations<String, String, UserLoginCache> hashOperations = redisTemplate.boundHashOps(USER_LOGIN_SESSION);
        return hashOperations.keys();
    }
}
