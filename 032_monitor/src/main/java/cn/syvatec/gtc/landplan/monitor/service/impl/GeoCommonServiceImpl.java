/*
 * Filters a list of analysis rows down to the administrative areas directly under a given code and
 * labels them with dictionary titles. The child areas come from DictClient, with the area itself
 * as a fallback when it has none, and the result holds one row per matched area in dictionary
 * order.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoCommonService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GeoCommonServiceImpl implements GeoCommonService {

    @Autowired
    private DictClient dictClient;

    @Override
    public List<Map<String, Object>> processAnalysisList(List<Map<String, Object>> dataList, String xzqdm) {
        List<LspDictDTO> xzqList = dictClient.getDirectDictList(xzqdm);
        // When there are no child entries, the area's own entry stands in, so a leaf code still
        // yields its own row.
        if(CollectionUtils.isEmpty(xzqList)){
            LspDictDTO dict = dictClient.getDict(xzqdm);
            xzqList = new ArrayList<>();
            xzqList.add(dict);
        }
        // Rows that match no area are dropped, and when several rows share an XZQDM value only one
        // of them is kept.
        List<Map<String, Object>> returnList = xzqList.stream().map(xzq -> {
            Map<String, Object> geoLand = dataList.stream()
                    .filter(dto -> StringUtils.equals(MapUtils.getString(dto, "XZQDM"), xzq.getDicKey()))
                    .findAny()
                    .orElse(null);
            return geoLand;
        }).filter(Objects::nonNull).collect(Collectors.toList());

        // Titles are written onto the maps in dataList, which returnList shares, so the returned
        // rows carry TITLE as well.
        for(Map<String,Object> map:dataList) {
            String xzqdmInMap = MapUtils.getString(map, "XZQDM");
            for(LspDictDTO lspDictDTO: xzqList) {
                if(StringUtils.equals(lspDictDTO.getDicKey(), xzqdmInMap)) {
                    map.put("TITLE", lspDictDTO.getTitle());
                    break;
                }
            }
        }
        return returnList;
    }

}
