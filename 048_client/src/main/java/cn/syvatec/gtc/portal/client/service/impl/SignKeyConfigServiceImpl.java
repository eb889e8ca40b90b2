package cn.syvatec.gtc.portal.client.service.impl;

import cn.syvatec.gtc.portal.client.entity.SignKeyConfig;
import cn.syvatec.gtc.portal.client.mapper.SignKeyConfigMapper;
import cn.syvatec.gtc.portal.client.service.interf.SignKeyConfigService;
import cn.syvatec.gtc.xzsp.core.service.BaseServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 实现类
 * </p>
 *
 */
@Service
public class SignKeyConfigServiceImpl extends BaseServiceImpl<SignKeyConfigMapper, SignKeyConfig> implements SignKeyConfigService {

}
