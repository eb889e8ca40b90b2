/*
 * Spring service over GhBaseYearMapper that packs its two string arguments into the parameter map
 * that the mapper's list query reads.
 */
package cn.syvatec.gtc.landplan.examine.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.examine.entity.GhBaseYear;
import cn.syvatec.gtc.landplan.examine.mapper.GhBaseYearMapper;
import cn.syvatec.gtc.landplan.examine.service.interf.GhBaseYearService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class GhBaseYearServiceImpl extends BaseServiceImpl<GhBaseYearMapper, GhBaseYear> implements  GhBaseYearService {

    @Override
    public List<GhBaseYear> getGhBaseYearList(String regioncode, String dict_id) {
        // The keys regioncode and dict_id must match the names used in the mapper statement; null
        // arguments are put into the map unchanged.
        Map map = new HashMap(2);
        map.put("regioncode",regioncode);
        map.put("dict_id",dict_id);

        return baseMapper.getGhBaseYearList(map);
    }
}
