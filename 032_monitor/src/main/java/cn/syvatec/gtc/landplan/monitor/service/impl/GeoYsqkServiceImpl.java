/*
 * Loads pre-review rows for a year and region code as column-keyed maps. It adds to each row the
 * region name from the dictionary list that DictClient returns for that code. Rows are modified in
 * place and returned in query order; a row whose XZQDM has no equal dictionary key gets no XZQMC
 * entry.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.monitor.entity.planAnalysis.GeoYsqk;
import cn.syvatec.gtc.landplan.monitor.mapper.GeoYsqkMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoYsqkService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 一张图预审情况
 *
 */
@Service
public class GeoYsqkServiceImpl extends BaseServiceImpl<GeoYsqkMapper, GeoYsqk> implements GeoYsqkService {

    @Autowired
    private DictClient dictClient;

    @Override
    public List<Map<String, Object>> findGeoYsqkList(String nf, String xzqdm) {
        Map<String, Object> params = new HashMap<>();
        params.put("nf", nf);
        params.put("xzqdm", xzqdm);
        List<Map<String, Object>> geoYsqkList = baseMapper.findGeoYsqkList(params);
        // The list is fetched once per call. Each row scans it linearly and takes the title of the
        // first entry whose key equals its XZQDM string.
        List<LspDictDTO> xzqList = dictClient.getDirectDictList(xzqdm);
        for(Map<String, Object> map: geoYsqkList){
            String xzqdmInMap = MapUtils.getString(map,"XZQDM");
            for(LspDictDTO lspDictDTO: xzqList){
                if(StringUtils.equals(lspDictDTO.getDicKey(),xzqdmInMap)){
                    map.put("XZQMC",lspDictDTO.getTitle());
                    break;
                }
            }
        }
        return geoYsqkList;
    }
}
