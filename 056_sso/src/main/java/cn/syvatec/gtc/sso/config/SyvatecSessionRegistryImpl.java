package cn.syvatec.gtc.sso.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.data.redis.core.RedisOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.SessionCallback;
import org.springframework.security.core.session.SessionInformation;
import org.springframework.security.core.session.SessionRegistry;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.util.Assert;

/**
 * 会话登记表，保存在 Redis 中供集群各节点共用。会话按“主体键”归组：
 * 用户（UserDetails）以用户名为键，字符串主体即键本身。
 */
public class SyvatecSessionRegistryImpl implements SessionRegistry {

    private static final String SESSION_INFORMATIONS = "sso:sessionInformations";
    private static final String PRINCIPAL_KEYS = "sso:principalKeys";
    private static final String PRINCIPAL_SESSIONS = "sso:principalSessions:";

    @Resource
    private RedisTemplate<String, Object> redisTemplate;

    /**
     * 主体对应的键
     */
    public static String principalKey(Object principal) {
        if (principal instanceof UserDetails) {
            return ((UserDetails) principal).getUsername();
        }
        return String.valueOf(principal);
    }

    @Override
    public List<Object> getAllPrincipals() {
        Set<Object> keys = redisTemplate.opsForSet().members(PRINCIPAL_KEYS);
        return keys == null ? new ArrayList<>() : new ArrayList<>(keys);
    }

    @Override
    public List<SessionInformation> getAllSessions(Object principal, boolean includeExpiredSessions) {
        return getSessionsByPrincipalKey(principalKey(principal), includeExpiredSessions);
    }

    /**
     * 主体键下的会话；没有时为空列表
     */
    public List<SessionInformation> getSessionsByPrincipalKey(String principalKey, boolean includeExpiredSessions) {
        Set<String> sessionIds = getSessionIds(principalKey);
        List<SessionInformation> list = new ArrayList<>(sessionIds.size());
        for (String sessionId : sessionIds) {
            SessionInformation information = getSessionInformation(sessionId);
            if (information != null && (includeExpiredSessions || !information.isExpired())) {
                list.add(information);
            }
        }
        return list;
    }

    /**
     * 主体键下的全部会话 id
     */
    public Set<String> getSessionIds(String principalKey) {
        Set<Object> ids = redisTemplate.opsForSet().members(PRINCIPAL_SESSIONS + principalKey);
        if (ids == null || ids.isEmpty()) {
            return Collections.emptySet();
        }
        Set<String> sessionIds = new HashSet<>();
        ids.forEach(id -> sessionIds.add(String.valueOf(id)));
        return sessionIds;
    }

    @Override
    public SessionInformation getSessionInformation(String sessionId) {
        Assert.hasText(sessionId, "SessionId required as per interface contract");
        return (SessionInformation) redisTemplate.opsForHash().get(SESSION_INFORMATIONS, sessionId);
    }

    public SessionInformation getSessionInfo(String sessionId) {
        return getSessionInformation(sessionId);
    }

    /**
     * 写回会话信息（如标记过期后）
     */
    public void addSessionInfo(String sessionId, SessionInformation sessionInformation) {
        redisTemplate.opsForHash().put(SESSION_INFORMATIONS, sessionId, sessionInformation);
    }

    @Override
    public void refreshLastRequest(String sessionId) {
        Assert.hasText(sessionId, "SessionId required as per interface contract");
        redisTemplate.execute(new SessionCallback<Object>() {
            @Override
            @SuppressWarnings("unchecked")
            public <K, V> Object execute(RedisOperations<K, V> operations) throws DataAccessException {
                RedisOperations<String, Object> ops = (RedisOperations<String, Object>) operations;
                while (true) {
                    ops.watch(SESSION_INFORMATIONS);
                    SessionInformation information = (SessionInformation) ops.opsForHash().get(SESSION_INFORMATIONS, sessionId);
                    if (information == null) {
                        ops.unwatch();
                        return null;
                    }
                    information.refreshLastRequest();
                    ops.multi();
                    ops.opsForHash().put(SESSION_INFORMATIONS, sessionId, information);
                    List<Object> results = ops.exec();
                    if (results != null && !results.isEmpty()) {
                        return null;
                    }
                }
            }
        });
    }

    @Override
    public void registerNewSession(String sessionId, Object principal) {
        Assert.hasText(sessionId, "SessionId required as per interface contract");
        Assert.notNull(principal, "Principal required as per interface contract");
        if (getSessionInformation(sessionId) != null) {
            removeSessionInformation(sessionId);
        }
        String key = principalKey(principal);
        addSessionInfo(sessionId, new SessionInformation(principal, sessionId, new Date()));
        redisTemplate.opsForSet().add(PRINCIPAL_SESSIONS + key, sessionId);
        redisTemplate.opsForSet().add(PRINCIPAL_KEYS, key);
    }

    @Override
    public void removeSessionInformation(String sessionId) {
        SessionInformation information = getSessionInformation(sessionId);
        if (information != null) {
            removeSessionInformationByPrincipalKey(principalKey(information.getPrincipal()), sessionId);
        }
    }

    /**
     * 移除主体键下的一个会话；主体键下没有会话时一并移除主体键
     */
    public void removeSessionInformationByPrincipalKey(String principalKey, String sessionId) {
        redisTemplate.opsForHash().delete(SESSION_INFORMATIONS, sessionId);
        redisTemplate.opsForSet().remove(PRINCIPAL_SESSIONS + principalKey, sessionId);
        Long size = redisTemplate.opsForSet().size(PRINCIPAL_SESSIONS + principalKey);
        if (size == null || size == 0) {
            redisTemplate.opsForSet().remove(PRINCIPAL_KEYS, principalKey);
        }
    }

    /**
     * 移除主体键及其全部会话
     */
    public void removePrincipal(String principalKey) {
        for (String sessionId : getSessionIds(principalKey)) {
            redisTemplate.opsForHash().delete(SESSION_INFORMATIONS, sessionId);
        }
        redisTemplate.delete(PRINCIPAL_SESSIONS + principalKey);
        redisTemplate.opsForSet().remove(PRINCIPAL_KEYS, principalKey);
    }
}
