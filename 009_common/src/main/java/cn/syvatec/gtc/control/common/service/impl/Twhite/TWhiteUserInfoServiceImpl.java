package cn.syvatec.gtc.control.common.service.impl.Twhite;

import cn.syvatec.gtc.control.common.entity.Twhite.TWhiteUserInfo;
import cn.syvatec.gtc.control.common.mapper.Twhite.TWhiteUserInfoMapper;
import cn.syvatec.gtc.control.common.service.interf.Twhite.TWhiteUserInfoService;
import cn.syvatec.gtc.control.core.service.BaseServiceImpl;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 可访问白名单用户信息 服务实现类
 * </p>
 */
@Slf4j
@Service
public class TWhiteUserInfoServiceImpl extends BaseServiceImpl<TWhiteUserInfoMapper, TWhiteUserInfo> implements TWhiteUserInfoService {

}
