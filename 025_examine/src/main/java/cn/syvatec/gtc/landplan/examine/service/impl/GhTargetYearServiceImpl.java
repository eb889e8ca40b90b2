/*
 * Spring service over GhTargetYearMapper that packs its two string arguments into the parameter
 * map that the mapper's list query reads.
 */
package cn.syvatec.gtc.landplan.examine.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.examine.entity.GhTargetYear;
import cn.syvatec.gtc.landplan.examine.mapper.GhTargetYearMapper;
import cn.syvatec.gtc.landplan.examine.service.interf.GhTargetYearService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class GhTargetYearServiceImpl extends BaseServiceImpl<GhTargetYearMapper, GhTargetYear> implements GhTargetYearService {

    @Override
    public List<GhTargetYear> getGhTargetYearList(String regioncode, String dict_id) {
        // The keys regioncode and dict_id must match the names used in the mapper statement; null
        // arguments are put into the map unchanged.
        Map map = new HashMap(2);
        map.put("regioncode",regioncode);
        map.put("dict_id",dict_id);

        return baseMapper.getGhTargetYearList(map);
    }
}
