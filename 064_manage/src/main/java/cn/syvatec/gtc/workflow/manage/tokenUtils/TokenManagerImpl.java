/*
 * Fetches and caches this service's OAuth2 access token with the client-credentials grant.
 * getAccessToken posts the configured client id and secret to the token endpoint and keeps the
 * answer in one TokenInfo held by the bean. The method is synchronized, so concurrent callers wait
 * for a single refresh and never see a token paired with another token's expiry.
 */
package cn.syvatec.gtc.workflow.manage.tokenUtils;

import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * The access token of this service itself (client credentials of security.oauth2.client at its
 * access-token-uri), kept in a TokenInfo until 20 seconds before it expires.
 */
@Component
public class TokenManagerImpl implements TokenManager {

    private final RestTemplate restTemplate = new RestTemplate();

    /**
     * One TokenInfo per bean; as a default singleton component, every caller in the context shares
     * it.
     */
    private final TokenInfo tokenInfo = new TokenInfo();

    @Value("${security.oauth2.client.access-token-uri}")
    private String accessTokenUri;

    @Value("${security.oauth2.client.client-id}")
    private String clientId;

    @Value("${security.oauth2.client.client-secret}")
    private String clientSecret;

    @Override
    public synchronized String getAccessToken() {
        // Seconds since the epoch, the unit in which the expiry is stored.
        int now = (int) (System.currentTimeMillis() / 1000);
        // A new token is fetched when none is cached or when fewer than 20 seconds remain: with an
        // expiry of 4600, a call at 4581 refreshes and a call at 4580 reuses the cached token.
        if (tokenInfo.getToken() == null || now > tokenInfo.getTime() - 20) {
            MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
            form.add("grant_type", "client_credentials");
            form.add("client_id", clientId);
            form.add("client_secret", clientSecret);
            ResponseEntity<Map> response = restTemplate.postForEntity(accessTokenUri, form, Map.class);
            Map body = response.getBody();
            // RestTemplate's default error handler throws on 4xx and 5xx before this check is
            // reached; other failures return null and leave the cached token as it was.
            if (response.getStatusCode() != HttpStatus.OK || body == null || body.get("access_token") == null) {
                return null;
            }
            // expires_in must be present and numeric: with now 1000 and expires_in 3600 the stored
            // expiry is 4600.
            tokenInfo.setToken((String) body.get("access_token"))
                    .setTime(now + ((Number) body.get("expires_in")).intValue())
                    .setClientId(clientId);
        }
        return tokenInfo.getToken();
    }
}
