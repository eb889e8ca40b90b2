package cn.syvatec.gtc.portal.client.service.impl;

import cn.syvatec.gtc.portal.client.entity.SignReplyRef;
import cn.syvatec.gtc.portal.client.mapper.SignReplyRefMapper;
import cn.syvatec.gtc.portal.client.service.interf.SignReplyRefService;
import cn.syvatec.gtc.xzsp.core.service.BaseServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 实现类
 * </p>
 *
 */
@Service
public class SignReplyRefServiceImpl extends BaseServiceImpl<SignReplyRefMapper, SignReplyRef> implements SignReplyRefService {

}
