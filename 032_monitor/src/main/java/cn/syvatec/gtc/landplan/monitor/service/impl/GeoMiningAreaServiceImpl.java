/*
 * Supplies two lookups on the mapper. One filters by nf, xzqdm and kqmc into a typed GeoMiningArea
 * list, and the other uses only nf and xzqdm and returns a raw list.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoMiningArea;
import cn.syvatec.gtc.landplan.monitor.mapper.GeoMiningAreaMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoMiningAreaService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class GeoMiningAreaServiceImpl extends BaseServiceImpl<GeoMiningAreaMapper, GeoMiningArea> implements GeoMiningAreaService {
    @Override
    public List<GeoMiningArea> findGeoMiningAreaList(String nf, String xzqdm, String kqmc) {
        // Each argument is stored under its own name, and nulls are kept as null values, so the
        // query always gets three keys.
        Map map=new HashMap<>();
        map.put("nf",nf);
        map.put("xzqdm",xzqdm);
        map.put("kqmc",kqmc);
        return baseMapper.findGeoMiningAreaList(map);
    }

    @Override
    public List findGeoMiningAreas(String nf, String xzqdm) {
        // The same map as above minus kqmc, sent to findGeoMiningAreas.
        Map map=new HashMap<>();
        map.put("nf",nf);
        map.put("xzqdm",xzqdm);
        return baseMapper.findGeoMiningAreas(map);
    }
}
