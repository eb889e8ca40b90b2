/*
 * Fetches land-cover rows for a region, scope, type code and year through the mapper and returns
 * them as DTOs, one per row, in the mapper's order, with no filtering or dictionary lookup.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoFlCoverDTO;
import cn.syvatec.gtc.landplan.common.entity.examine.GeoFlCover;
import cn.syvatec.gtc.landplan.monitor.mapper.GeoFlCoverMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoFlCoverService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 用地覆盖和分析
 *
 */
@Service
public class GeoFlCoverServiceImpl extends BaseServiceImpl<GeoFlCoverMapper, GeoFlCover> implements GeoFlCoverService {

    @Override
    public List<GeoFlCoverDTO> getSsfgDataListByXzqdm(String regioncode, String scope, String typecode, String nf) {
        Map<String, Object> params = new HashMap<>(4);
        // Each key is put even when its value is null, so the mapper always receives all four.
        params.put("regioncode", regioncode);
        params.put("scope", scope);
        params.put("typecode", typecode);
        params.put("nf", nf);
        List<GeoFlCover> ssfgDataListByXzqdm = baseMapper.getSsfgDataListByXzqdm(params);
        ArrayList<GeoFlCoverDTO> geoFlCoverDTOS = new ArrayList<>();
        for (GeoFlCover geoFlCover : ssfgDataListByXzqdm) {
            GeoFlCoverDTO geoFlCoverDTO = new GeoFlCoverDTO();
            // copyProperties copies only properties whose names and types match on both beans; DTO
            // properties with no counterpart keep their defaults.
            BeanUtils.copyProperties(geoFlCover,geoFlCoverDTO);
            geoFlCoverDTOS.add(geoFlCoverDTO);
        }
        return geoFlCoverDTOS;
    }

}
