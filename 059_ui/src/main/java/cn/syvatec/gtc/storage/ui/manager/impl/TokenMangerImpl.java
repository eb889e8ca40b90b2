/*
 * Obtains and caches an OAuth2 client-credentials access token. getAccessToken checks the expiry
 * stored in the shared TokenDataRepo and either returns the cached token or fetches a new one. A
 * new token comes from posting the client id and secret to the auth server's oauth/token endpoint.
 * The new token is stored with its absolute expiry time in seconds.
 */
package cn.syvatec.gtc.storage.ui.manager.impl;

import cn.syvatec.gtc.storage.ui.dao.TokenDataRepo;
import cn.syvatec.gtc.storage.ui.manager.TokenManager;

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
        // When no new token can be obtained, the caller receives null and the cache is left
        // unchanged.
        if(isExpire()) {
            return getNewAccessToken();
        }else {
            return TokenDataRepo.getInstance().getToken();
        }
    }

    /**
     * @description token是否过期
     * @return 是否过期
     */
    private boolean isExpire(){
        int time =  TokenDataRepo.getInstance().getTime();
        int now = (int)(System.currentTimeMillis() / 1000);
        // Treats the token as expired 60 seconds early so it is not used just before it lapses:
        // with a stored expiry of 1000, time 940 reuses it and 941 fetches a new one.
        return now > time - 60;
    }

    /**
     * @description 获取新的access_token
     * @return access_token
     */
    private String getNewAccessToken(){
        String authPath = "";
        if(!StringUtils.isEmpty(authUrl)){
            // Appends a slash only when one is missing, so both "/auth" and "/auth/" become
            // "/auth/oauth/token".
            if(authUrl.lastIndexOf('/') != authUrl.length() - 1){
                authPath = authUrl.concat("/");
            }else{
                authPath = authUrl;
            }
            StringBuilder builder = new StringBuilder(authPath);
            builder.append("oauth/token");
            // Client id and secret go in the form body, not the query string.
            MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
            form.add("grant_type", "client_credentials");
            form.add("client_id", clientId);
            form.add("client_secret", clientSecret);
            ResponseEntity<Map> response =  restTemplate.postForEntity(builder.toString(),form, Map.class);
            if(response.getStatusCode() == HttpStatus.OK){
                Map map = response.getBody();
                if(null != map && null != map.get("access_token")){
                    String accessToken = (String) map.get("access_token");
                    // expires_in is a duration in seconds and is turned into an absolute time: a
                    // response received at 5000 with expires_in 3600 is stored as 8600.
                    int expires = (Integer) map.get("expires_in");
                    int time = (int)(System.currentTimeMillis() / 1000) + expires;
                    TokenDataRepo.getInstance().setTime(time);
                    TokenDataRepo.getInstance().setToken(accessToken);
                    return accessToken;
                }
            }
        }
        return null;
    }
}
