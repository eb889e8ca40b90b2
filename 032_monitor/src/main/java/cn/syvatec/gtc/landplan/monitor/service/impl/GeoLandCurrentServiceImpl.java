/*
 * Offers three lookups that build the same two-key map from nf and xzqdm. They differ only in
 * which mapper query receives it, and each returns the rows with no further handling.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoLandCurrent;
import cn.syvatec.gtc.landplan.monitor.mapper.GeoLandCurrentMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoLandCurrentService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * @description 国土空间规划实施情况
 */
@Service
public class GeoLandCurrentServiceImpl extends BaseServiceImpl<GeoLandCurrentMapper, GeoLandCurrent> implements GeoLandCurrentService {
    @Override
    public List<GeoLandCurrent> findGeoLandCurrentList(String nf, String xzqdm) {
        // A new map per call keeps concurrent requests apart on this singleton service. Null
        // arguments are kept as null values.
        Map map=new HashMap<>();
        map.put("nf",nf);
        map.put("xzqdm",xzqdm);
        return baseMapper.findGeoLandCurrentList(map);
    }

    @Override
    public List findGeoLandCurrentDlList(String nf, String xzqdm) {
        // Unlike the method above, this one and the next return a raw List, so the element type is
        // whatever the mapper query yields.
        Map map=new HashMap<>();
        map.put("nf",nf);
        map.put("xzqdm",xzqdm);
        return baseMapper.findGeoLandCurrentDlList(map);
    }

    @Override
    public List findGeoLandCurrentMjList(String nf, String xzqdm) {
        Map map=new HashMap<>();
        map.put("nf",nf);
        map.put("xzqdm",xzqdm);
        return baseMapper.findGeoLandCurrentMjList(map);
    }
}
