/*
 * Resolves a message consumer specification into the users who should receive it, mostly by
 * calling a remote account service over REST. queryUsers picks one helper per consumer type. Each
 * remote helper builds its URL from authUrl passed through BaseUtils.getAuthAccountUrl, adds an
 * access token from TokenManager, and converts the JSON results to UserDto. Anonymous receivers
 * are the exception: they are built locally from the JSON content. Multi-id lookups collect into a
 * HashSet, so their results have no order.
 */
package cn.syvatec.gtc.message.manager.impl;

import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import cn.syvatec.gtc.message.manager.TokenManager;
import cn.syvatec.gtc.message.manager.UserManager;
import cn.syvatec.gtc.message.util.BaseUtils;
import cn.syvatec.gtc.msg.domain.dto.AnonymousContentDto;
import cn.syvatec.gtc.msg.domain.enums.ConsumerType;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.starter.gcas.config.GTAutoConfiguration;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestTemplate;

@Service
public class UserManagerImpl implements UserManager {

    protected static final Logger logger = LoggerFactory.getLogger(UserManagerImpl.class);

    @Autowired
    private RestTemplate restTemplate;

    @Autowired
    private TokenManager tokenManger;

    /**
     * Base location of the account service; every REST path below is appended to the value
     * BaseUtils.getAuthAccountUrl derives from it.
     */
    @Value("${app.security.moduleAuthPath}")
    private String authUrl;

    @Override
    public Collection<UserDto> queryUsers(String consumer, String consumerType, String content) {
        // Null or empty input gives an empty list rather than an error, and so does a type string
        // that matches no branch.
        if (StringUtils.isEmpty(consumer) || StringUtils.isEmpty(consumerType)) {
            return Collections.emptyList();
        }
        // 组织
        if (ConsumerType.ORGANIZATION.getName().equals(consumerType)) {
            // For organization, role and batch types the consumer holds comma-separated ids or
            // usernames, e.g. "o1,o2".
            return queryUsersByOrg(consumer);
        } else if (ConsumerType.ROLE.getName().equals(consumerType)) {
            // 角色
            return queryUsersByRole(consumer);
        } else if (ConsumerType.PERSONAL.getName().equals(consumerType)) {
            // 个人
            UserDto dto = queryUserByUsername(consumer);
            // A personal lookup that yields null falls through to the empty list at the end.
            if (null != dto) {
                List<UserDto> dtos = Lists.newArrayList();
                dtos.add(dto);
                return dtos;
            }
        } else if (ConsumerType.ANONYMOUS.getName().equals(consumerType)) {
            // 匿名用户
            return queryAnonymousUser(consumer, content);
        } else if (ConsumerType.BATCHUSER.getName().equals(consumerType)) {
            // 批量用户
            return queryUsersBatch(consumer);
        }
        return Collections.emptyList();
    }

    /**
     * 通过内容获取匿名用户
     *
     * @param consumer
     * @param content
     * @return
     */
    private Collection<UserDto> queryAnonymousUser(String consumer, String content) {
        // The content must be JSON for AnonymousContentDto; if it converts to null, no receiver is
        // produced. The consumer string becomes the username, and name, email and mobile come from
        // the content.
        AnonymousContentDto anonymousContentDto = ObjectMapperUtils.toObject(content, AnonymousContentDto.class);
        if (null != anonymousContentDto) {
            UserDto dto = new UserDto();
            dto.setUsername(consumer);
            dto.setAlias(anonymousContentDto.getName());
            dto.setEmail(anonymousContentDto.getEmail());
            dto.setMobile(anonymousContentDto.getMobile());
            List<UserDto> dtos = Lists.newArrayList();
            dtos.add(dto);
            return dtos;
        }
        return Collections.emptyList();
    }

    /**
     * 通过用户名获取用户
     *
     * @param consumer
     * @return
     */
    private UserDto queryUserByUsername(String consumer) {
        // Only the body of a 200 response is returned; any other status, or any exception (logged
        // as a warning), gives null.
        String authPath = BaseUtils.getAuthAccountUrl(authUrl);
        StringBuilder builder = new StringBuilder(authPath);
        builder.append("rest/v1/users/username?username=").append(consumer)
                .append("&access_token=").append(tokenManger.getAccessToken());
        try {
            Map<String, String> params = Maps.newHashMap();
            params.put("username", consumer);
            params.put("access_token", tokenManger.getAccessToken());
            ResponseEntity<UserDto> res = restTemplate.getForEntity(builder.toString(), UserDto.class);
            if (!HttpStatus.OK.equals(res.getStatusCode())) {
                return null;
            }
            return res.getBody();
        } catch (Exception e) {
            logger.warn("queryUserByUsername", e);
        }
        return null;
    }

    /**
     * 通过角色获取用户
     *
     * @param consumer
     * @return
     */
    private Collection<UserDto> queryUsersByRole(String consumer) {
        // The set drops repeated ids, so "r1,r2,r1" makes two requests, one per distinct role,
        // each reading the access token again.
        Set<String> ids = StringUtils.commaDelimitedListToSet(consumer);
        String authPath = BaseUtils.getAuthAccountUrl(authUrl);
        Set<UserDto> dtos = Sets.newHashSet();
        for (String id : ids) {
            StringBuilder builder = new StringBuilder(authPath);
            builder.append("rest/v1/roles/").append(id).append("/enabled-users")
                    .append("?access_token=").append(tokenManger.getAccessToken());
            // There is no try/catch here, so an exception from this call reaches the caller of
            // queryUsers.
            ResponseEntity<List> res = restTemplate.getForEntity(builder.toString(), List.class);
            if (HttpStatus.OK.equals(res.getStatusCode()) && !CollectionUtils.isEmpty(res.getBody())) {
                for (Object o : res.getBody()) {
                    UserDto dto = BaseUtils.convertValue(o, UserDto.class);
                    dtos.add(dto);
                }
            }
        }
        return dtos;
    }

    /**
     * 通过用户名集合获取用户
     *
     * @param consumer
     * @return
     */
    private Collection<UserDto> queryUsersBatch(String consumer) {
        // All distinct usernames go out as one JSON list in a single POST, not one request per
        // name as for roles.
        Set<String> ids = StringUtils.commaDelimitedListToSet(consumer);
        List<String> userNames = new ArrayList<>(ids);
        String authPath = BaseUtils.getAuthAccountUrl(authUrl);
        Set<UserDto> dtos = Sets.newHashSet();
        StringBuilder builder = new StringBuilder(authPath);
        builder.append("rest/v1/users")
                .append("/username-list")
                .append("?access_token=").append(tokenManger.getAccessToken());
        ResponseEntity<List> res = restTemplate.postForEntity(builder.toString(), userNames, List.class);
        // A non-200 status or an empty body leaves the result empty.
        if (HttpStatus.OK.equals(res.getStatusCode()) && !CollectionUtils.isEmpty(res.getBody())) {
            for (Object o : res.getBody()) {
                UserDto dto = BaseUtils.convertValue(o, UserDto.class);
                dtos.add(dto);
            }
        }

        return dtos;
    }

    /**
     * 通过组织获取用户
     *
     * @param consumer
     * @return
     */
    private Collection<UserDto> queryUsersByOrg(String consumer) {
        // Results from all organizations merge into one set, so users equal under UserDto's equals
        // appear once.
        Set<String> ids = StringUtils.commaDelimitedListToSet(consumer);
        String authPath = BaseUtils.getAuthAccountUrl(authUrl);
        Set<UserDto> dtos = Sets.newHashSet();
        for (String id : ids) {
            dtos.addAll(getOrgUser(id, authPath));
        }
        return dtos;
    }

    // 分页获取组织下的用户，每页2条
    Collection<UserDto> getOrgUser(String orgId, String authPath) {
        Set<UserDto> dtos = Sets.newHashSet();
        StringBuilder builder = new StringBuilder(authPath);
        // The base URL carries the token and page size; the page number is added fresh on each
        // pass.
        builder.append("rest/v1/orgs/").append(orgId).append("/users/page")
                .append("?access_token=").append(tokenManger.getAccessToken()).append("&size=" + 2);

        Integer p = 0;
        while (true) {
            String url = builder.toString().concat("&page=").concat(p.toString());
            ResponseEntity<GTAutoConfiguration.DefaultPageImpl> res = restTemplate.getForEntity(url, GTAutoConfiguration.DefaultPageImpl.class);
            if (HttpStatus.OK.equals(res.getStatusCode()) && !CollectionUtils.isEmpty(res.getBody().getContent())) {
                for (Object o : res.getBody().getContent()) {
                    UserDto dto = BaseUtils.convertValue(o, UserDto.class);
                    dtos.add(dto);
                }
                // Another page is fetched while totalElements exceeds the users covered so far,
                // (p+1)*2. With 5 users: page 0 covers 2, page 1 covers 4, page 2 covers 6, so
                // three requests are made.
                if (res.getBody().getTotalElements() > (p.intValue() + 1) * 2) {
                    p++;
                    continue;
                }
                break;
            }
            // A non-200 status or an empty page ends paging and keeps what was gathered before.
            break;
        }
        return dtos;
    }
}
