/*
 * Provides four lookups that each pack nf and xzqdm into a map keyed by the argument names. They
 * hand it to a different mapper query and return the result unchanged.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoLand;
import cn.syvatec.gtc.landplan.monitor.mapper.GeoLandMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoLandService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class GeoLandServiceImpl extends BaseServiceImpl<GeoLandMapper, GeoLand> implements GeoLandService {
    @Override
    public List findGeoLandList(String nf, String xzqdm) {
        // HashMap accepts null values, so a missing argument is passed on under its key instead of
        // being dropped.
        Map map=new HashMap<>();
        map.put("nf",nf);
        map.put("xzqdm",xzqdm);
        return baseMapper.findGeoLandList(map);
    }

    @Override
    public List findGeoLandDjList(String nf, String xzqdm) {
        Map map=new HashMap<>();
        map.put("nf",nf);
        map.put("xzqdm",xzqdm);
        return baseMapper.findGeoLandDjList(map);
    }

    @Override
    public List<GeoLand> findGeoLandNfqjList(String nf, String xzqdm) {
        // Only this method declares its element type as GeoLand; the other three return a raw List
        // from their queries.
        Map map=new HashMap<>();
        map.put("nf",nf);
        map.put("xzqdm",xzqdm);
        return baseMapper.findGeoLandNfqjList(map);
    }

    @Override
    public List findGeoLandJsydTypeList(String nf, String xzqdm) {
        Map map=new HashMap<>();
        map.put("nf",nf);
        map.put("xzqdm",xzqdm);
        return baseMapper.findGeoLandJsydTypeList(map);
    }
}
