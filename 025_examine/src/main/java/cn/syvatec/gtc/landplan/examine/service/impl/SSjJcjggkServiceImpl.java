package cn.syvatec.gtc.landplan.examine.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.examine.entity.SSjJcjggk;
import cn.syvatec.gtc.landplan.examine.mapper.SSjJcjggkMapper;
import cn.syvatec.gtc.landplan.examine.service.interf.ISSjJcjggkService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * OR监测结果 服务实现类
 * </p>
 */
@Service
public class SSjJcjggkServiceImpl extends BaseServiceImpl<SSjJcjggkMapper, SSjJcjggk> implements ISSjJcjggkService {

}
