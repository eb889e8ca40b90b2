/*
 * Supplies an OAuth2 client-credentials access token and caches it, with its expiry in epoch
 * seconds, in the TokenDataRepo singleton. getAccessToken returns the cached token until 20
 * seconds before that expiry, then posts client_id and client_secret to the auth path's
 * oauth/token endpoint and stores the new token. It returns null when no token can be obtained.
 */
package cn.syvatec.gtc.workflow.statistics.manager.impl;

import cn.syvatec.gtc.workflow.statistics.dao.TokenDataRepo;
import cn.syvatec.gtc.workflow.statistics.manager.TokenManager;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestTemplate;

@Service
public class TokenMangerImpl implements TokenManager {

    @Autowired
    private RestTemplate restTemplate;


    @Value("${app.security.moduleAuthPath}")
    private String authUrl;

    @Value("${security.oauth2.client.client-id}")
    private String clientId;

    @Value("${security.oauth2.client.client-secret}")
    private String clientSecret;


    @Override
    public String getAccessToken() {
        if (isExpire()) {
            return getNewAccessToken();
        }
        return TokenDataRepo.getInstance().getToken();
    }

    private boolean isExpire() {
        int time = TokenDataRepo.getInstance().getTime();
        // Epoch seconds, matching the stored expiry.
        int now = (int) (System.currentTimeMillis() / 1000);
        // For example, with a stored time of 1000, a refresh happens once now exceeds 980.
        return now > (time - 20);
    }

    private String getNewAccessToken() {
        String authPath = "";
        if (!StringUtils.isEmpty(authUrl)) {
            if (authUrl.lastIndexOf('/') != authUrl.length() - 1) {
                authPath = authUrl.concat("/");
            } else {
                authPath = authUrl;
            }
            //token地址
            StringBuilder builder = new StringBuilder(authPath);
            builder.append("oauth/token");
            MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
            form.add("grant_type", "client_credentials");
            form.add("client_id", clientId);
            form.add("client_secret", clientSecret);

            //返回token信息
            ResponseEntity<Map> o = restTemplate.postForEntity(builder.toString(), form, Map.class);
            if (o.getStatusCode() == HttpStatus.OK) {
                Map map = o.getBody();
                if (map != null && null != map.get("access_token")) {
                    String accessToken = (String) map.get("access_token");
                    int expires = (Integer) map.get("expires_in");
                    // The lifetime is capped at 200 seconds. For example, an expires_in of 3600 is
                    // stored as now + 200, so the token is reused only for about 180 seconds.
                    if (expires > 200) {
                        expires = 200;
                    }
                    int time = (int) (System.currentTimeMillis() / 1000) + expires;
                    TokenDataRepo.getInstance().setTime(time);
                    TokenDataRepo.getInstance().setToken(accessToken);
                    return accessToken;
                }
            }
        }
        // Reached when authUrl is empty, the status is not OK, or there is no access_token.
        // AccountManagerImpl treats null as "no token" and skips its requests.
        return null;
    }

}
