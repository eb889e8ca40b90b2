package cn.syvatec.gtc.dg.config;

import org.springframework.boot.autoconfigure.security.oauth2.resource.UserInfoRestTemplateFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.oauth2.client.OAuth2RestTemplate;

/**
 * The rest template of the sign-in (single sign-on through the account service): it holds the
 * signed-in user's access token, which the pages hand on.
 */
@Configuration
public class OAuth2ClientConfig {

    @Bean
    public OAuth2RestTemplate oAuth2RestTemplate(UserInfoRestTemplateFactory factory) {
        return factory.getUserInfoRestTemplate();
    }
}
