/*
 * Spring service for OrConformity that wraps a crId into the map read by the mapper's
 * findZbCheckIdxList query.
 */
package cn.syvatec.gtc.landplan.examine.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.examine.entity.OrConformity;
import cn.syvatec.gtc.landplan.examine.mapper.OrConformityMapper;
import cn.syvatec.gtc.landplan.examine.service.interf.OrConformityService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class OrConformityServiceImpl extends BaseServiceImpl<OrConformityMapper, OrConformity> implements OrConformityService {

    @Override
    public List<OrConformity> findZbCheckIdxList(String crId) {
        // The raw HashMap holds only the crId key, which the mapper statement reads by that name;
        // a null crId is put into the map as is.
        Map map = new HashMap();
        map.put("crId",crId);
        return baseMapper.findZbCheckIdxList(map);
    }
}
