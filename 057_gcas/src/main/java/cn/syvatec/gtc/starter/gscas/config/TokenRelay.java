/*
 * Adds a bearer token to outgoing Feign calls. The constructor builds a client-credentials
 * OAuth2RestTemplate only when the given client details have a token URI and a client id. apply
 * leaves calls that already carry Authorization alone and otherwise uses currentToken.
 * currentToken prefers the token of the request being served and falls back on a
 * client-credentials token; when neither exists, the call goes out with no Authorization header.
 */
package cn.syvatec.gtc.starter.gscas.config;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.oauth2.client.OAuth2RestTemplate;
import org.springframework.security.oauth2.client.resource.OAuth2ProtectedResourceDetails;
import org.springframework.security.oauth2.client.token.grant.client.ClientCredentialsResourceDetails;
import org.springframework.security.oauth2.provider.authentication.OAuth2AuthenticationDetails;

/**
 * Gives each Feign call the bearer token of the user being served; outside a signed-in request,
 * the program's own token (client credentials of security.oauth2.client).
 */
public class TokenRelay implements RequestInterceptor {

    private static final Logger log = LoggerFactory.getLogger(TokenRelay.class);

    private final OAuth2RestTemplate clientCredentials;

    public TokenRelay(OAuth2ProtectedResourceDetails client) {
        // Both the token URI and the client id are needed; a missing secret is passed on as null.
        if (client != null && client.getAccessTokenUri() != null && client.getClientId() != null) {
            ClientCredentialsResourceDetails details = new ClientCredentialsResourceDetails();
            details.setAccessTokenUri(client.getAccessTokenUri());
            details.setClientId(client.getClientId());
            details.setClientSecret(client.getClientSecret());
            clientCredentials = new OAuth2RestTemplate(details);
        } else {
            clientCredentials = null;
        }
    }

    @Override
    public void apply(RequestTemplate template) {
        // An Authorization header set by the caller wins over the relayed one.
        if (template.headers().containsKey(HttpHeaders.AUTHORIZATION)) {
            return;
        }
        String token = currentToken();
        if (token != null) {
            template.header(HttpHeaders.AUTHORIZATION, "Bearer " + token);
        }
    }

    public String currentToken() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // OAuth2 details are present when the current Authentication came from an OAuth2 token, as
        // with a checked bearer token.
        if (authentication != null && authentication.getDetails() instanceof OAuth2AuthenticationDetails) {
            return ((OAuth2AuthenticationDetails) authentication.getDetails()).getTokenValue();
        }
        if (clientCredentials != null) {
            try {
                // OAuth2RestTemplate keeps the token it fetched and asks for a new one once it
                // expires.
                return clientCredentials.getAccessToken().getValue();
            } catch (RuntimeException e) {
                // A failed fetch, such as an unreachable token server, is only logged, so the
                // Feign call still goes out without a token.
                log.warn("no client token: {}", e.getMessage());
            }
        }
        return null;
    }
}
