/*
 * Spring service for OrIntrgrity records that declares no methods of its own; its behaviour,
 * including the deleteByForeignKey that the project service calls during cascade deletion, comes
 * from BaseServiceImpl over OrIntrgrityMapper.
 */
package cn.syvatec.gtc.landplan.examine.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.examine.entity.OrIntrgrity;
import cn.syvatec.gtc.landplan.examine.mapper.OrIntrgrityMapper;
import cn.syvatec.gtc.landplan.examine.service.interf.OrIntrgrityService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class OrIntrgrityServiceImpl extends BaseServiceImpl<OrIntrgrityMapper, OrIntrgrity> implements OrIntrgrityService {
    /**
     * 日志
     */
    private static final Logger log = LoggerFactory.getLogger(OrIntrgrityServiceImpl.class);
}
