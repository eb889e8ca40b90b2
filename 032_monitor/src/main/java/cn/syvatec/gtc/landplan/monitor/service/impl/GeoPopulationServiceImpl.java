/*
 * Packs nf and xzqdm into a map keyed by the argument names for the mapper's findGeoPopulationList
 * query, and returns the rows unchanged.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.monitor.entity.planAnalysis.GeoPopulation;
import cn.syvatec.gtc.landplan.monitor.mapper.GeoPopulationMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoPopulationService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class GeoPopulationServiceImpl extends BaseServiceImpl<GeoPopulationMapper, GeoPopulation> implements GeoPopulationService {
    @Override
    public List findGeoPopulationList(String nf, String xzqdm) {
        // HashMap keeps null values, so both keys are present even when an argument is null.
        Map param=new HashMap<>();
        param.put("nf",nf);
        param.put("xzqdm",xzqdm);
        return baseMapper.findGeoPopulationList(param);
    }
}
