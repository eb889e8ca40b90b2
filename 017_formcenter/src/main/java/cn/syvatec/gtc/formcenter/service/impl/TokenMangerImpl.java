/*
 * Supplies an OAuth2 client-credentials access token, caching it and its expiry time, in epoch
 * seconds, in the TokenDataRepo singleton. getAccessToken returns the cached token unless it is
 * within a minute of expiry, and otherwise posts the client id and secret to the auth server's
 * oauth/token path and stores the new token and expiry.
 */
package cn.syvatec.gtc.formcenter.service.impl;

import cn.syvatec.gtc.formcenter.service.TokenDataRepo;
import cn.syvatec.gtc.formcenter.service.TokenManager;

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
 * Description: token管理类
 *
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

    @Override
    public String getAccessToken() {
        if (isExpire()) {
            return getNewAccessToken();
        } else {
            return TokenDataRepo.getInstance().getToken();
        }
    }

    private boolean isExpire() {
        // The stored time is the token's expiry in epoch seconds; a stored time of 0 always reads
        // as expired.
        int time = TokenDataRepo.getInstance().getTime();
        // 获取当前时间戳;
        int now = (int) (System.currentTimeMillis() / 1000);
        //重新获取token的时间要比原来早一点
        if (now > (time - 60)) {
            return true;
        }
        return false;
    }

    private String getNewAccessToken() {
        String authPath = "";
        // A trailing slash is added only when missing. Example: "base/auth" becomes
        // "base/auth/oauth/token", and "base/auth/" is used as is.
        if (authUrl != null && authUrl.lastIndexOf("/") != authUrl.length() - 1) {
            authPath = authUrl + "/";
        } else {
            authPath = authUrl;
        }
        StringBuilder builder = new StringBuilder(authPath);
        builder.append("oauth/token");
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("grant_type", "client_credentials");
        form.add("client_id", clientId);
        form.add("client_secret", clientSecret);
        // The form map is sent as form-encoded fields to the token endpoint.
        ResponseEntity<Map> response = restTemplate.postForEntity(builder.toString(), form, Map.class);
        if (response.getStatusCode() == HttpStatus.OK) {
            Map map = response.getBody();
            if (map != null && null != map.get("access_token")) {
                String accessToken = (String) map.get("access_token");
                // expires_in must come back as an integer number of seconds for this cast to work.
                int expires = (int) map.get("expires_in");
                // 获取当前时间戳;
                int time = (int) (System.currentTimeMillis() / 1000) + expires;
                TokenDataRepo.getInstance().setTime(time);
                TokenDataRepo.getInstance().setToken(accessToken);
                return accessToken;
            }
        }
        // On a non-OK status or a body without access_token, null is returned and the cache is
        // left unchanged, so the next call tries again.
        return null;
    }
}
