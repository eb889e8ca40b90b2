package cn.syvatec.gtc.sso.config;

import cn.syvatec.gtc.sso.config.handler.GtDefaultRedirectResolver;
import cn.syvatec.gtc.sso.config.token.ClusterRedisTokenStore;
import cn.syvatec.gtc.sso.config.token.SyvatecAuthorizationCodeServices;
import cn.syvatec.gtc.sso.config.token.RedisTemplateTokenStore;
import cn.syvatec.gtc.sso.service.AuthUserDetailsService;
import cn.syvatec.gtc.sso.service.ClientService;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.data.redis.RedisProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.oauth2.config.annotation.configurers.ClientDetailsServiceConfigurer;
import org.springframework.security.oauth2.config.annotation.web.configuration.AuthorizationServerConfigurerAdapter;
import org.springframework.security.oauth2.config.annotation.web.configuration.EnableAuthorizationServer;
import org.springframework.security.oauth2.config.annotation.web.configurers.AuthorizationServerEndpointsConfigurer;
import org.springframework.security.oauth2.config.annotation.web.configurers.AuthorizationServerSecurityConfigurer;
import org.springframework.security.oauth2.provider.token.TokenStore;
import org.springframework.util.CollectionUtils;

/**
 * 描述：OAuth认证授权服务端配置
 */
@Configuration
@EnableAuthorizationServer
public class SyvatecAuthorizationServerConfig extends AuthorizationServerConfigurerAdapter {

    @Autowired
    private AuthenticationManager authenticationManager;

    @Autowired
    private ClientService clientService;

    @Autowired
    private RedisConnectionFactory redisConnectionFactory;

    @Autowired
    private AuthUserDetailsService userDetailsService;

    @Resource
    private RedisProperties redisProperties;

    @Autowired
    private SyvatecAuthorizationCodeServices syvatecAuthorizationCodeServices;

    @Resource
    private RedisTemplate<String, Object> redisTemplate;

    @Override
    public void configure(ClientDetailsServiceConfigurer clients) throws Exception {
        clients.withClientDetails(clientService);
    }

    @Override
    public void configure(AuthorizationServerEndpointsConfigurer endpoints) throws Exception {
        endpoints
                .tokenStore(tokenStore())
                .authorizationCodeServices(syvatecAuthorizationCodeServices)
                .authenticationManager(authenticationManager)
                .redirectResolver(new GtDefaultRedirectResolver())
                .userDetailsService(userDetailsService);
    }

    @Override
    public void configure(AuthorizationServerSecurityConfigurer security) throws Exception {
        security.tokenKeyAccess("permitAll()").checkTokenAccess("permitAll()")
                .allowFormAuthenticationForClients();
    }

    @Bean
    public TokenStore tokenStore() {
        if (redisProperties.getCluster() != null && !CollectionUtils.isEmpty(redisProperties.getCluster().getNodes())) {
            return new ClusterRedisTokenStore(redisConnectionFactory);
        } else {
            final RedisTemplateTokenStore redisTokenStore = new RedisTemplateTokenStore();
            redisTokenStore.setRedisTemplate(redisTemplate);
            return redisTokenStore;
        }
    }

}
