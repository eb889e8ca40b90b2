package cn.syvatec.gtc.portal.client.mapper;

import cn.syvatec.gtc.portal.client.entity.SignKeyConfig;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * @desp 加签配置
 */
public interface SignKeyConfigMapper extends BaseMapper<SignKeyConfig> {

}
