package cn.syvatec.gtc.portal.client.service.impl;

import cn.syvatec.gtc.portal.client.entity.Sign;
import cn.syvatec.gtc.portal.client.mapper.SignMapper;
import cn.syvatec.gtc.portal.client.service.interf.SignService;
import cn.syvatec.gtc.xzsp.core.service.BaseServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 实现类
 * </p>
 *
 */
@Service
public class SignServiceImpl extends BaseServiceImpl<SignMapper, Sign> implements SignService {

}
