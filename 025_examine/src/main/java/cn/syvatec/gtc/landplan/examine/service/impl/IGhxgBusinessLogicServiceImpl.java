/*
 * Spring service bean for GhxgBusinessLogic that adds no logic of its own and relies wholly on the
 * BaseServiceImpl operations it inherits, backed by GhxgBusinessLogicMapper.
 */
package cn.syvatec.gtc.landplan.examine.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.examine.entity.GhxgBusinessLogic;
import cn.syvatec.gtc.landplan.examine.mapper.GhxgBusinessLogicMapper;
import cn.syvatec.gtc.landplan.examine.service.interf.IGhxgBusinessLogicService;

import org.springframework.stereotype.Service;

@Service
public class IGhxgBusinessLogicServiceImpl extends BaseServiceImpl<GhxgBusinessLogicMapper, GhxgBusinessLogic> implements IGhxgBusinessLogicService {

}
