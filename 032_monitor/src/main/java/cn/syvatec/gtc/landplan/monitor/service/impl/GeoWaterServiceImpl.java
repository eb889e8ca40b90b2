/*
 * Provides four lookups on the mapper. The first hands nf over directly; the other three pack nf
 * and xzqdm into a map keyed by the argument names. Each returns the query result without further
 * handling.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoWater;
import cn.syvatec.gtc.landplan.monitor.mapper.GeoWaterMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoWaterService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class GeoWaterServiceImpl extends BaseServiceImpl<GeoWaterMapper, GeoWater> implements GeoWaterService {
    @Override
    public List findGeoWaterList(String nf) {
        // The only method here that passes its argument directly, with no map, so it takes no
        // xzqdm filter.
        return baseMapper.findGeoWaterList(nf);
    }

    @Override
    public List findGeoWaterXzqList(String nf, String xzqdm) {
        // A fresh map per call, keyed nf and xzqdm; null arguments are kept as null values rather
        // than dropped.
        Map map=new HashMap<>();
        map.put("nf",nf);
        map.put("xzqdm",xzqdm);
        return baseMapper.findGeoWaterXzqList(map);
    }

    @Override
    public List findGeoWaterNfqjList(String nf, String xzqdm) {
        Map map=new HashMap<>();
        map.put("nf",nf);
        map.put("xzqdm",xzqdm);
        return baseMapper.findGeoWaterNfqjList(map);
    }

    @Override
    public List findGeoWaterYslxList(String nf,String xzqdm) {
        Map map=new HashMap<>();
        map.put("nf",nf);
        map.put("xzqdm",xzqdm);
        return baseMapper.findGeoWaterYslxList(map);
    }
}
