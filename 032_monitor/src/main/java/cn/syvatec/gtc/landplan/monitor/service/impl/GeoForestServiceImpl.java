/*
 * Passes nf and xzqdm to the mapper's findGeoForestList query as one map keyed by the argument
 * names, and returns its rows untouched.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoForest;
import cn.syvatec.gtc.landplan.monitor.mapper.GeoForestMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoForestService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * @description 生态建设与保护情况林地面积
 */
@Service
public class GeoForestServiceImpl extends BaseServiceImpl<GeoForestMapper, GeoForest> implements GeoForestService {
    @Override
    public List findGeoForestList(String nf,String xzqdm) {
        // A null argument is stored as a null value, not skipped, so the query always sees both
        // keys.
        Map param=new HashMap<>();
        param.put("nf",nf);
        param.put("xzqdm",xzqdm);
        return baseMapper.findGeoForestList(param);
    }
}
