/*
 * Spring service bean for OrItemImplement records that declares no methods of its own. All of its
 * data operations come from BaseServiceImpl, bound here to OrItemImplementMapper as the mapper and
 * OrItemImplement as the entity type.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.monitor.entity.implementEvaluation.OrItemImplement;
import cn.syvatec.gtc.landplan.monitor.mapper.OrItemImplementMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.OrItemImplementService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 国土指标执行情况表-监测评估 服务实现类
 */
@Service
public class OrItemImplementServiceImpl extends BaseServiceImpl<OrItemImplementMapper, OrItemImplement> implements OrItemImplementService {
    private static final Logger log = LoggerFactory.getLogger(OrItemImplementServiceImpl.class);

}
