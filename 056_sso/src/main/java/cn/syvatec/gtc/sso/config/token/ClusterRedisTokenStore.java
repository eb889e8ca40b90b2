package cn.syvatec.gtc.sso.config.token;

import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * Redis 集群下的 TokenStore：不用管道，逐个键读写（集群不支持跨节点管道）
 */
public class ClusterRedisTokenStore extends RedisTemplateTokenStore {

    public ClusterRedisTokenStore(RedisConnectionFactory connectionFactory) {
        RedisTemplate<String, Object> template = new RedisTemplate<>();
        template.setConnectionFactory(connectionFactory);
        template.setKeySerializer(new StringRedisSerializer());
        template.afterPropertiesSet();
        setRedisTemplate(template);
    }
}
