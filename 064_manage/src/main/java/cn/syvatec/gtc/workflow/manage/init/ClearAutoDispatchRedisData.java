/*
 * Registers a Spring component holding a RedisTemplate with String keys and a logger; it declares
 * no methods, so it does no work by itself.
 */
package cn.syvatec.gtc.workflow.manage.init;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class ClearAutoDispatchRedisData {

    @Resource
    private RedisTemplate<String, Object> redisTemplate;

    private static final Logger LOGGER = LoggerFactory.getLogger(ClearAutoDispatchRedisData.class);

}
