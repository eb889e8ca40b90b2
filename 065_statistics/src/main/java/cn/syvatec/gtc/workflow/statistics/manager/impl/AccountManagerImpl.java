/*
 * Looks up users and organizations from a REST account service at the configured auth path. Each
 * request carries an access token from TokenManager as a query parameter. getAccountUrl supplies
 * the base path, with a trailing slash, that every endpoint is appended to. If no token is
 * available, the single-user lookup falls back to a placeholder user built from the username, and
 * the batch lookups return empty lists. Batch responses are read as a raw List and converted to
 * DTOs one element at a time.
 */
package cn.syvatec.gtc.workflow.statistics.manager.impl;

import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.statistics.manager.AccountManager;
import cn.syvatec.gtc.workflow.statistics.manager.TokenManager;
import cn.syvatec.gtc.workflow.statistics.util.JsonResultBuilder;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestTemplate;

@Service
public class AccountManagerImpl implements AccountManager {
    @Autowired
    private RestTemplate restTemplate;

    @Autowired
    private TokenManager tokenManager;

    @Value("${app.security.moduleAuthPath}")
    private String authUrl;

    /**
     * Makes sure the base path ends with exactly one '/', so that "a/auth" becomes "a/auth/" and
     * "a/auth/" stays unchanged. A null setting yields "", which turns every request URL into a
     * bare relative path.
     */
    private String getAccountUrl() {
        String authPath = "";
        if (authUrl != null) {
            if (authUrl.lastIndexOf('/') != authUrl.length() - 1) {
                authPath = authUrl + '/';
            } else {
                authPath = authUrl;
            }
        }
        return authPath;
    }

    @Override
    public UserDto getUserDto(String username) {
        String accessToken = tokenManager.getAccessToken();
        // The token is null when a fresh token could not be fetched, and in that case no remote
        // call is made.
        if (!StringUtils.isEmpty(accessToken)) {
            String requestUrl = getAccountUrl().concat("rest/v1/users/username/")
                    .concat(username).concat("?access_token=").concat(accessToken);
            UserDto dto = restTemplate.getForObject(requestUrl, UserDto.class);
            // A null body falls through to the placeholder below, so callers never receive null
            // from this method.
            if (null != dto) {
                return dto;
            }
        }
        // The id, alias and username are all set to the username, so callers still have something
        // to show for an unknown user.
        UserDto def = new UserDto();
        def.setId(username);
        def.setAlias(username);
        def.setUsername(username);
        return def;
    }


    @Override
    public List<OrganizationDto> findOrgByIds(List<String> ids) {
        String accessToken = tokenManager.getAccessToken();
        List<OrganizationDto> dtos = Lists.newArrayList();
        if (!StringUtils.isEmpty(accessToken)) {
            String requestUrl = getAccountUrl().concat("rest/v1/orgs/id-list")
                    .concat("?access_token=").concat(accessToken);
            // The body is typed as a raw List, so each element arrives as generic JSON data and is
            // converted separately below.
            ResponseEntity<List> res = restTemplate.postForEntity(requestUrl, ids, List.class);
            // Only a 200 status is read. Any other status leaves the list empty.
            if (HttpStatus.OK.equals(res.getStatusCode())) {
                if (!CollectionUtils.isEmpty(res.getBody())) {
                    for (Object o : res.getBody()) {
                        OrganizationDto dto = JsonResultBuilder.convertValue(o, OrganizationDto.class);
                        dtos.add(dto);
                    }
                }
            }
        }
        return dtos;
    }

    @Override
    public List<UserDto> listUserByUserNames(List<String> usernames) {
        // A null or empty input skips both the token fetch and the request, and returns an
        // immutable empty list.
        if (!CollectionUtils.isEmpty(usernames)) {
            String accessToken = tokenManager.getAccessToken();
            List<UserDto> dtos = Lists.newArrayList();
            if (!StringUtils.isEmpty(accessToken)) {
                String requestUrl = getAccountUrl().concat("rest/v1/users/username-list")
                        .concat("?access_token=").concat(accessToken);
                ResponseEntity<List> res = restTemplate.postForEntity(requestUrl, usernames, List.class);
                if (HttpStatus.OK.equals(res.getStatusCode())) {
                    if (!CollectionUtils.isEmpty(res.getBody())) {
                        for (Object o : res.getBody()) {
                            UserDto dto = JsonResultBuilder.convertValue(o, UserDto.class);
                            dtos.add(dto);
                        }
                    }
                }
            }
            // This list is mutable and may be empty when the token is missing or the status is not
            // OK.
            return dtos;
        }else {
            return Collections.emptyList();
        }
    }
}
