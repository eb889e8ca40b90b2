/*
 * Supplies two lookups on the mapper. One filters by nf, xzqdm and ksmc, and the other by nf and
 * xzqdm alone.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoMineral;
import cn.syvatec.gtc.landplan.monitor.mapper.GeoMineralMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoMineralService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class GeoMineralServiceImpl extends BaseServiceImpl<GeoMineralMapper, GeoMineral> implements GeoMineralService {

    @Override
    public List<GeoMineral> findGeoMineralList(String nf, String xzqdm, String ksmc) {
        // The three keys match the argument names, and a null argument is stored as a null value
        // rather than left out.
        Map map=new HashMap<>();
        map.put("nf",nf);
        map.put("xzqdm",xzqdm);
        map.put("ksmc",ksmc);
        return baseMapper.findGeoMineralList(map);
    }

    @Override
    public List findGeoMineras(String nf, String xzqdm) {
        // Without ksmc, the map holds only two keys, and the raw List comes straight from
        // findGeoMineras.
        Map map=new HashMap<>();
        map.put("nf",nf);
        map.put("xzqdm",xzqdm);
        return baseMapper.findGeoMineras(map);
    }


}
