/*
 * Gives two views of statistics for a region and year. getSxmjDataListByXzqdm labels each row with
 * its title from the "sx" dictionary and drops rows whose type has no entry.
 * getSxXzqDataListByXzqdm passes region, year and type straight to the mapper and returns its raw
 * maps.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoTlStatisticsDTO;
import cn.syvatec.gtc.landplan.monitor.entity.oneMapAnalysis.GeoTlStatistics;
import cn.syvatec.gtc.landplan.monitor.mapper.GeoTlStatisticsMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoTlStatisticsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GeoTlStatisticsServiceImpl extends BaseServiceImpl<GeoTlStatisticsMapper, GeoTlStatistics> implements GeoTlStatisticsService {

    @Autowired
    private DictClient dictClient;

    @Override
    public List<GeoTlStatisticsDTO> getSxmjDataListByXzqdm(String regionCode, String nf) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("regioncode", regionCode);
        params.put("nf", nf);
        List<GeoTlStatistics> sxmjDataListByXzqdm = baseMapper.getSxmjDataListByXzqdm(params);
        // The dictionary is fetched once per call, before the loop. Each row scans it linearly
        // until the first entry whose key equals the row type.
        List<LspDictDTO> threeLineList = dictClient.getDictList("sx");
        ArrayList<GeoTlStatisticsDTO> geoTlStatisticsDTOArrayList = new ArrayList<>();
        for (GeoTlStatistics geoTlStatistics : sxmjDataListByXzqdm) {
            String type = geoTlStatistics.getType();
            for (LspDictDTO lspDictDTO : threeLineList) {
                // Because of the break, only the first matching entry is used. A row therefore
                // produces at most one DTO, and the output keeps the query order.
                if (StringUtils.equals(lspDictDTO.getDicKey(), type)) {
                    GeoTlStatisticsDTO geoTlStatisticsDTO = new GeoTlStatisticsDTO();
                    BeanUtils.copyProperties(geoTlStatistics, geoTlStatisticsDTO);
                    geoTlStatisticsDTO.setTitle(lspDictDTO.getTitle());
                    geoTlStatisticsDTOArrayList.add(geoTlStatisticsDTO);
                    break;
                }
            }
        }
        return geoTlStatisticsDTOArrayList;
    }

    @Override
    public List<Map> getSxXzqDataListByXzqdm(String regionCode, String nf, String type) {
        // Three keys go into this map. The type value is put even when null, which leaves any
        // handling of it to the mapper query.
        Map<String, Object> params = new HashMap<>(2);
        params.put("regioncode", regionCode);
        params.put("nf", nf);
        params.put("type", type);
        return baseMapper.getSxXzqDataListByXzqdm(params);
    }
}
