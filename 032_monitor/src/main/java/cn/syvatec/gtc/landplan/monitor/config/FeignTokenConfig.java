/*
 * Supplies the Feign request interceptor that gives this program's outgoing calls their token: it
 * fills client-credentials details from the security.oauth2.client properties and wraps them in
 * TokenRelay.
 */
package cn.syvatec.gtc.landplan.monitor.config;

import cn.syvatec.gtc.starter.gscas.config.TokenRelay;
import feign.RequestInterceptor;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.oauth2.client.token.grant.client.ClientCredentialsResourceDetails;

/**
 * index-manage and examine-manage accept only signed-in calls: this program's Feign calls carry
 * its own token (client credentials of security.oauth2.client).
 */
@Configuration
public class FeignTokenConfig {

    /**
     * Each property defaults to empty, so the context starts even when none is configured.
     */
    @Bean
    public RequestInterceptor feignTokenRelay(@Value("${security.oauth2.client.access-token-uri:}") String tokenUri,
                                              @Value("${security.oauth2.client.client-id:}") String clientId,
                                              @Value("${security.oauth2.client.client-secret:}") String clientSecret) {
        ClientCredentialsResourceDetails client = new ClientCredentialsResourceDetails();
        // An empty URI and client id are stored as null rather than as empty strings; the secret
        // goes in unchanged.
        client.setAccessTokenUri(tokenUri.isEmpty() ? null : tokenUri);
        client.setClientId(clientId.isEmpty() ? null : clientId);
        client.setClientSecret(clientSecret);
        return new TokenRelay(client);
    }
}
