/*
 * Looks up area statistics for a region and year, then labels each row with a title from the "wx"
 * dictionary fetched through DictClient. A row is matched to a dictionary entry by comparing the
 * row's type with the entry key. Only matched rows become DTOs, so the result can be shorter than
 * the query result, and it keeps the query order.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoFlStatisticsDTO;
import cn.syvatec.gtc.landplan.monitor.entity.oneMapAnalysis.GeoFlStatistics;
import cn.syvatec.gtc.landplan.monitor.mapper.GeoFlStatisticsMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoFlStatisticsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GeoFlStatisticsServiceImpl extends BaseServiceImpl<GeoFlStatisticsMapper, GeoFlStatistics> implements GeoFlStatisticsService {

    @Autowired
    private DictClient dictClient;

    @Override
    public List<GeoFlStatisticsDTO> getWxmjDataListByXzqdm(String regioncode, String nf) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("regioncode", regioncode);
        params.put("nf", nf);
        List<GeoFlStatistics> wxmjDataListByXzqdm = baseMapper.getWxmjDataListByXzqdm(params);
        // The dictionary is fetched once per call, before the loop, and is then scanned linearly
        // for every row.
        List<LspDictDTO> threeLineList = dictClient.getDictList("wx");
        ArrayList<GeoFlStatisticsDTO> geoFlStatisticsDTOArrayList = new ArrayList<>();
        for (GeoFlStatistics geoFlStatistics : wxmjDataListByXzqdm) {
            String type = geoFlStatistics.getType();
            for (LspDictDTO lspDictDTO : threeLineList) {
                // The break keeps only the first matching entry, so one row yields at most one
                // DTO. For example, rows of types a, b and c against keys a and c give two DTOs,
                // and row b is dropped.
                if (StringUtils.equals(lspDictDTO.getDicKey(), type)) {
                    GeoFlStatisticsDTO geoFlStatisticsDTO = new GeoFlStatisticsDTO();
                    BeanUtils.copyProperties(geoFlStatistics, geoFlStatisticsDTO);
                    geoFlStatisticsDTO.setTitle(lspDictDTO.getTitle());
                    geoFlStatisticsDTOArrayList.add(geoFlStatisticsDTO);
                    break;
                }
            }
        }
        return geoFlStatisticsDTOArrayList;
    }
}
