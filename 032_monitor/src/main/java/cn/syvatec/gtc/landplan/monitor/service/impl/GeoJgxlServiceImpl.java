/*
 * Packs nf and xzqdm into a map keyed by the argument names for the mapper's findGeoJgxlList
 * query, and returns its result directly.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.monitor.entity.monitorWarning.GeoJgxl;
import cn.syvatec.gtc.landplan.monitor.mapper.GeoJgxlMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoJgxlService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class GeoJgxlServiceImpl extends BaseServiceImpl<GeoJgxlMapper, GeoJgxl> implements GeoJgxlService {
    @Override
    public List findGeoJgxlList(String nf, String xzqdm) {
        // A fresh map is built on every call, so nothing is shared between requests to this
        // singleton bean.
        Map param=new HashMap<>();
        param.put("nf",nf);
        param.put("xzqdm",xzqdm);
        return baseMapper.findGeoJgxlList(param);
    }
}
