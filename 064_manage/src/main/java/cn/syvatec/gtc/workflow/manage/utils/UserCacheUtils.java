/*
 * Reads user and role records from Redis hashes through the injected RedisTemplate and can delete
 * one query cache key. Lookups are by hash field, so a missing field yields null.
 */
package cn.syvatec.gtc.workflow.manage.utils;

import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import javax.annotation.Resource;

import org.springframework.data.redis.core.BoundHashOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class UserCacheUtils {
    @Resource
    private RedisTemplate redisTemplate;

    private static final String USER_CACHE = "userCache";

    private static final String ROLE_CACHE = "roleCache";

    private static final String QUERY_CACHE_KEY = "query:cache";

    public UserDto getUserCache(String username) {
        // Reads field username from the hash stored under the key userCache. The value is returned
        // as UserDto, so the template's value serializer must produce that type.
        BoundHashOperations<String, String, UserDto> hashOperations = redisTemplate.boundHashOps(USER_CACHE);
        return hashOperations.get(username);
    }

    public RoleDto getRoleCacheByCode(String code) {
        BoundHashOperations<String, String, RoleDto> hashOperations = redisTemplate.boundHashOps(ROLE_CACHE);
        return hashOperations.get(code);
    }

    /**
     * Deletes the entire value stored at that key in one call, whatever its Redis type.
     */
    public void cleanQueryCache() {
        redisTemplate.delete(QUERY_CACHE_KEY);
    }
}
