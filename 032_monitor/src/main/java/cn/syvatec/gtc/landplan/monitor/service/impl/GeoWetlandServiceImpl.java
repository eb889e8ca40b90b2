/*
 * Passes nf and xzqdm to the mapper's findGeoWetlandList query as one map keyed by the argument
 * names, and returns the rows untouched.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoWetland;
import cn.syvatec.gtc.landplan.monitor.mapper.GeoWetlandMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoWetlandService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * @description 湿地保护情况
 */
@Service
public class GeoWetlandServiceImpl extends BaseServiceImpl<GeoWetlandMapper, GeoWetland> implements GeoWetlandService {
    @Override
    public List findGeoWetlandList(String nf, String xzqdm) {
        // The map is built anew on each call, and null arguments stay in it as null values.
        Map param=new HashMap<>();
        param.put("nf",nf);
        param.put("xzqdm",xzqdm);
        return baseMapper.findGeoWetlandList(param);
    }
}
