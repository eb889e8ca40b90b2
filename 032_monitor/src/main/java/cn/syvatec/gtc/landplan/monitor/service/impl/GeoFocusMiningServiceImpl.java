/*
 * Wraps the three filters nf, xzqdm and zdkqmc into one map, keyed by the argument names, and
 * returns the mapper query's list unchanged.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoFocusMining;
import cn.syvatec.gtc.landplan.monitor.mapper.GeoFocusMiningMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoFocusMiningService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class GeoFocusMiningServiceImpl extends BaseServiceImpl<GeoFocusMiningMapper, GeoFocusMining> implements GeoFocusMiningService {

    @Override
    public List<GeoFocusMining> findGeoFocusMiningList(String nf, String xzqdm, String zdkqmc) {
        // HashMap keeps null values, so an absent filter still reaches the query as a key holding
        // null.
        Map map=new HashMap<>();
        map.put("nf",nf);
        map.put("xzqdm",xzqdm);
        map.put("zdkqmc",zdkqmc);
        return baseMapper.findGeoFocusMiningList(map);
    }
}
