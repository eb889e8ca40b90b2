/*
 * Provides access tokens from the auth service with the OAuth client-credentials grant. It keeps
 * the token and its expiry time in the shared instance returned by TokenDataRepo.getInstance().
 * getAccessToken returns the stored token until it is within 60 seconds of expiry, then requests a
 * new one and stores it.
 */
package cn.syvatec.gtc.resource.service.impl;

import cn.syvatec.gtc.resource.model.TokenDataRepo;
import cn.syvatec.gtc.resource.service.TokenManager;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * 获取accessToken，未过期时使用本地缓存
 */
@Service
public class TokenMangerImpl implements TokenManager {
    @Autowired
    RestTemplate restTemplate;

    @Value("${app.security.moduleAuthPath}")
    private String authUrl;

    @Value("${security.oauth2.client.client-id}")
    private String clientId;
    @Value("${security.oauth2.client.client-secret}")
    private String clientSecret;

    public static final String EN_FORWARD_SLASH = "/";

    @Override
    public String getAccessToken() {
        if (isExpire())
            return getNewAccessToken();
        return TokenDataRepo.getInstance().getToken();
    }

    /**
     * The expiry time is stored in epoch seconds. The token counts as expired 60 seconds early, so
     * with time 8200 a new token is requested once now passes 8140.
     */
    private boolean isExpire() {
        int time = TokenDataRepo.getInstance().getTime();
        int now = (int) (System.currentTimeMillis() / 1000L);
        return now > time - 60;
    }

    private String getNewAccessToken() {
        String authPath = "";
        // Adds a slash before "oauth/token" when authUrl does not already end in one.
        if (authUrl != null && authUrl.lastIndexOf('/') != authUrl.length() - 1) {
            authPath = authUrl + EN_FORWARD_SLASH;
        } else {
            authPath = authUrl;
        }
        StringBuilder builder = new StringBuilder(authPath);
        builder.append("oauth/token");
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("grant_type", "client_credentials");
        form.add("client_id", clientId);
        form.add("client_secret", clientSecret);
        // Sends client_id and client_secret as form fields and reads the JSON reply into a Map.
        ResponseEntity< Map > o = restTemplate.postForEntity(builder.toString(), form, Map.class);

        if (o.getStatusCode() == HttpStatus.OK) {
            Map map = o.getBody();
            if (map != null && null != map.get("access_token")) {
                String accessToken = (String) map.get("access_token");
                // expires_in must arrive as an integer number of seconds. Obtained at now=1000
                // with expires_in 7200, the stored expiry is 8200.
                int expires = (Integer) map.get("expires_in");
                int time = (int) (System.currentTimeMillis() / 1000L) + expires;
                TokenDataRepo.getInstance().setTime(time);
                TokenDataRepo.getInstance().setToken(accessToken);
                return accessToken;
            }
        }
        // A non-200 status or a reply without access_token gives null, and nothing stored is
        // changed.
        return null;
    }


}
