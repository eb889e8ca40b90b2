package cn.syvatec.gtc.portal.client.mapper;

import cn.syvatec.gtc.portal.client.entity.PortalWorkGuide;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * @desp 办事指南接口
 */
public interface PortalWorkGuideMapper extends BaseMapper<PortalWorkGuide> {

}
