/*
 * Keeps forwarded-task records in a Redis set per process instance and activity, so one step can
 * store them and a later step can test for or take them. All three methods build the same key,
 * procInsId + "_" + actId, so "p1" and "a2" address the set "p1_a2". store must run first, or the
 * other two see an empty set.
 */
package cn.syvatec.gtc.workflow.manage.utils;

import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;

import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class CompleteRedisHandler {

    private static final Logger logger = LoggerFactory.getLogger(CompleteRedisHandler.class);


    @Resource
    private RedisTemplate<String,Object> redisTemplate;


    public void store(String procInsId, String actId, ForwardTaskDto... dtos) {

        logger.debug("======进入CompleteRedisHandler.store======");
        logger.debug("procInsId: {},actId: {}, dtos:{}",procInsId,actId,dtos.toString());
        String key = procInsId.concat("_").concat(actId);
        // Each dto becomes its own set member, so an equal dto stored twice is kept once.
        redisTemplate.opsForSet().add(key,dtos);
        // 过期时间需在key存在后设置
        redisTemplate.expire(key,30, TimeUnit.MINUTES);
        logger.debug("======退出CompleteRedisHandler.store======");
    }


    public boolean hasValue(String procInsId, String actId, ForwardTaskDto dto) {

        logger.debug("======进入CompleteRedisHandler.hasValue======");
        logger.debug("procInsId: {},actId: {}, dtos:{}",procInsId,actId,dto.toString());
        String key = procInsId.concat("_").concat(actId);
        // Redis compares the serialized form, so the dto matches only if it serializes exactly
        // like the stored one.
        Boolean member = redisTemplate.opsForSet().isMember(key,dto);
        logger.debug("======退出CompleteRedisHandler.hasValue======");
        // A null reply counts as not found.
        return Boolean.TRUE.equals(member);
    }

    public ForwardTaskDto remove(String procInsId, String actId) {
        logger.debug("======进入CompleteRedisHandler.remove======");
        logger.debug("procInsId: {},actId: {}, dtos:{}");
        String key = procInsId.concat("_").concat(actId);
        // Redis SPOP removes and returns an arbitrary member, not the oldest one; an absent or
        // empty key yields null.
        ForwardTaskDto forwardTaskDto = (ForwardTaskDto) redisTemplate.opsForSet().pop(key);
        logger.debug("======退出CompleteRedisHandler.remove======");
        return forwardTaskDto;
    }

}
