/*
 * Supplies an OAuth2 client-credentials access token, caching it and its expiry in the shared
 * TokenDataRepo singleton. getAccessToken checks isExpire first and reuses the cached token until
 * shortly before its expiry. Otherwise it posts the configured client id and secret to the token
 * endpoint derived from the auth path. The new token is stored with a lifetime of at most 200
 * seconds and returned.
 */
package cn.syvatec.gtc.message.manager.impl;

import cn.syvatec.gtc.message.dao.TokenDataRepo;
import cn.syvatec.gtc.message.manager.TokenManager;
import cn.syvatec.gtc.message.util.BaseUtils;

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
    @Value(value = "${security.oauth2.client.client-id}")
    private String clientId;
    @Value(value = "${security.oauth2.client.client-secret}")
    private String clientSecret;

    @Override
    public String getAccessToken() {
        // When a refresh fails, this returns null rather than the stale cached token.
        if (isExpire()) {
            return getNewAccessToken();
        } else {

            return TokenDataRepo.getInstance().getToken();
        }
    }

    /**
     * token是否过期
     */
    private boolean isExpire() {
        int time = TokenDataRepo.getInstance().getTime();
        int now = (int) (System.currentTimeMillis() / 1000);
        // Tokens count as expired 60 seconds early. For example, with a stored time of 1000, a
        // current time of 941 gives 941 > 940, so the token is fetched again.
        return now > time - 60;
    }

    /**
     * token过期重新获取
     */
    private String getNewAccessToken() {
        // With no auth path configured, no request is made and null is returned.
        if (!StringUtils.isEmpty(authUrl)) {
            String authPath = BaseUtils.getAuthAccountUrl(authUrl);
            StringBuilder builder = new StringBuilder(authPath);
            builder.append("oauth/token");
            MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
            form.add("grant_type", "client_credentials");
            form.add("client_id", clientId);
            form.add("client_secret", clientSecret);
            ResponseEntity<Map> o = restTemplate.postForEntity(builder.toString(), form, Map.class);
            if (o.getStatusCode() == HttpStatus.OK) {
                Map map = o.getBody();
                if (map != null && null != map.get("access_token")) {
                    String accessToken = (String) map.get("access_token");
                    int expires = (Integer) map.get("expires_in");
                    // 本地缓存的有效期最多200秒
                    if(expires>200){
                        expires=200;
                    }
                    int time = (int) (System.currentTimeMillis() / 1000) + expires;
                    TokenDataRepo.getInstance().setTime(time);
                    TokenDataRepo.getInstance().setToken(accessToken);
                    return accessToken;
                }
            }
        }
        // Reached when the path is empty, the status is not 200, or the body lacks access_token.
        return null;
    }
}
