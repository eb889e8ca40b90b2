/*
 * Resolves session tickets to logged-in users, checks a client's URL access rules for a user, and
 * ends sessions. A ticket is a session id looked up in the session registry. Access checks load
 * the client's cached rules, building the cache on a miss, and evaluate every rule whose path
 * pattern and HTTP method match the request. Each rule reads users, roles, organizations, client
 * scopes or module authorities depending on its access type.
 */
package cn.syvatec.gtc.sso.service.impl;

import cn.syvatec.gtc.sso.config.SyvatecSessionRegistryImpl;
import cn.syvatec.gtc.sso.domain.dto.BaseResultDto;
import cn.syvatec.gtc.sso.domain.dto.UrlAccessConfigDto;
import cn.syvatec.gtc.sso.domain.dto.UrlAuthAccessDto;
import cn.syvatec.gtc.sso.domain.enums.UrlAccessEnum;
import cn.syvatec.gtc.sso.domain.mem.UrlAccessCache;
import cn.syvatec.gtc.sso.manager.ClientManager;
import cn.syvatec.gtc.sso.manager.UrlAccessConfigManager;
import cn.syvatec.gtc.sso.manager.UserManager;
import cn.syvatec.gtc.sso.model.entity.Client;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.model.entity.User;
import cn.syvatec.gtc.sso.service.AuthorityService;
import cn.syvatec.gtc.sso.service.OauthService;
import cn.syvatec.gtc.sso.util.UrlAccessCacheUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.session.SessionInformation;
import org.springframework.security.core.session.SessionRegistry;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.AntPathMatcher;
import org.springframework.util.StringUtils;

import static cn.syvatec.gtc.sso.domain.dto.BaseResultDto.BaseResultCode.FAILURE;

/**
 * 会话票据换用户信息、客户端 URL 访问规则校验与会话清理
 */
@Service
@Transactional(readOnly = true)
public class OauthServiceImpl implements OauthService {

    private final AntPathMatcher pathMatcher = new AntPathMatcher();

    @Autowired
    private SessionRegistry sessionRegistry;
    @Autowired
    private UserManager userManager;
    @Autowired
    private ClientManager clientManager;
    @Autowired
    private UrlAccessConfigManager urlAccessConfigManager;
    @Autowired
    private UrlAccessCacheUtils urlAccessCacheUtils;
    @Autowired
    private AuthorityService authorityService;

    /**
     * 票据为登录会话 id；会话有效时返回用户名与会话信息，否则为空
     */
    @Override
    public Map<String, Object> casSessionAuth(String ticket) {
        Map<String, Object> result = new HashMap<>();
        SessionInformation information = StringUtils.isEmpty(ticket) ? null : sessionRegistry.getSessionInformation(ticket);
        // The map stays empty when the ticket is empty or unknown, the session has expired, or the
        // principal is not a UserDetails.
        if (information != null && !information.isExpired() && information.getPrincipal() instanceof UserDetails) {
            result.put("username", ((UserDetails) information.getPrincipal()).getUsername());
            result.put("sessionId", information.getSessionId());
            result.put("lastRequest", information.getLastRequest());
        }
        return result;
    }

    /**
     * 按客户端的 URL 访问规则判断用户能否访问：没有匹配的规则或规则不限制时放行
     */
    @Override
    public BaseResultDto urlAccess(UrlAuthAccessDto dto) {
        UrlAccessCache cache = urlAccessCacheUtils.getAccessCache(dto.getClientId());
        // On a cache miss the manager builds the client's cache, which is then read again; if it
        // is still missing or has no rules, access is allowed.
        if (cache == null) {
            urlAccessConfigManager.saveCache(dto.getClientId());
            cache = urlAccessCacheUtils.getAccessCache(dto.getClientId());
        }
        if (cache == null || cache.getConfigs() == null) {
            return new BaseResultDto();
        }
        for (UrlAccessConfigDto config : cache.getConfigs()) {
            if (StringUtils.isEmpty(config.getUrl()) || !pathMatcher.match(config.getUrl(), dto.getUrl())
                    || (!StringUtils.isEmpty(config.getMethod()) && !config.getMethod().equalsIgnoreCase(dto.getMethod()))) {
                continue;
            }
            // Every applying rule must pass; the first refusal ends the check with a failure
            // result.
            if (!allowed(config, dto)) {
                return new BaseResultDto(FAILURE.intValue(), "无权访问：" + dto.getUrl());
            }
        }
        return new BaseResultDto();
    }

    private boolean allowed(UrlAccessConfigDto config, UrlAuthAccessDto dto) {
        // Access ids arrive comma-separated, e.g. "r1,r2" becomes {r1, r2}; the access type
        // decides whether they name users, roles, organizations or scopes.
        Set<String> ids = StringUtils.commaDelimitedListToSet(config.getAccessIds());
        UrlAccessEnum.AccessType type = UrlAccessEnum.AccessType.enumValue(config.getAccessType());
        User user = userManager.findByUsername(dto.getUsername());
        switch (type) {
            case HAS_USER:
                return user != null && ids.contains(user.getId());
            case HAS_ROLE:
                Set<Role> roles = user == null ? null : userManager.listAllEnableUserRoles(user.getId());
                return roles != null && roles.stream().anyMatch(role -> ids.contains(role.getId()));
            case HAS_ORG:
                return user != null && user.getOrgs() != null && user.getOrgs().stream().anyMatch(org -> ids.contains(org.getId()));
            case HAS_SCOPE:
                Client client = clientManager.findByClientId(dto.getClientId());
                return client != null && client.getScopes() != null && client.getScopes().stream().anyMatch(scope -> ids.contains(scope.getName()));
            case HAS_MODULE:
                // For module rules the ids and operation codes are joined as "ids:codes" and
                // checked by the authority service for this user and client.
                return user != null && authorityService.checkUsernameAuthority(dto.getUsername(), config.getAccessIds() + ":" + config.getOptCodes(), dto.getClientId());
            // Any other access type allows the request.
            default:
                return true;
        }
    }

    /**
     * idx 为会话 id：移除会话登记
     */
    @Override
    public void cleanSession(String idx) {
        SessionInformation information = StringUtils.isEmpty(idx) ? null : sessionRegistry.getSessionInformation(idx);
        if (information != null) {
            information.expireNow();
            ((SyvatecSessionRegistryImpl) sessionRegistry).addSessionInfo(idx, information);
            sessionRegistry.removeSessionInformation(idx);
        }
    }
}
