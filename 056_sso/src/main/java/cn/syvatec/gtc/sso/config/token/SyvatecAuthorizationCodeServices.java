package cn.syvatec.gtc.sso.config.token;

import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.security.oauth2.provider.code.RandomValueAuthorizationCodeServices;
import org.springframework.stereotype.Component;

/**
 * 授权码保存在 Redis 中，集群各节点共用；授权码 10 分钟内有效，使用一次即删除
 */
@Component
public class SyvatecAuthorizationCodeServices extends RandomValueAuthorizationCodeServices {

    private static final String CODE_KEY = "oauth_code:";

    @Resource
    private RedisTemplate<String, Object> redisTemplate;

    @Override
    protected void store(String code, OAuth2Authentication authentication) {
        redisTemplate.opsForValue().set(CODE_KEY + code, authentication, 10, TimeUnit.MINUTES);
    }

    @Override
    protected OAuth2Authentication remove(String code) {
        OAuth2Authentication authentication = (OAuth2Authentication) redisTemplate.opsForValue().get(CODE_KEY + code);
        redisTemplate.delete(CODE_KEY + code);
        return authentication;
    }
}
