package cn.syvatec.gtc.portal.client.service.impl;

import cn.syvatec.gtc.portal.client.entity.PortalWorkGuide;
import cn.syvatec.gtc.portal.client.mapper.PortalWorkGuideMapper;
import cn.syvatec.gtc.portal.client.service.interf.PortalWorkGuideService;
import cn.syvatec.gtc.xzsp.core.service.BaseServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 实现类
 * </p>
 *
 */
@Service
public class PortalWorkGuideServiceImpl extends BaseServiceImpl<PortalWorkGuideMapper, PortalWorkGuide> implements PortalWorkGuideService {

}
