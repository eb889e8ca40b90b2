/*
 * Loads land-change flow rows for a year and region code as column-keyed maps. It adds to each row
 * a region name from the dictionary list that DictClient returns for the same code. The rows are
 * changed in place and returned; a row whose XZQDM matches no dictionary key comes back without an
 * XZQMC entry.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.monitor.entity.monitorWarning.GeoGhll;
import cn.syvatec.gtc.landplan.monitor.mapper.GeoGhllMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoGhllService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 国土变化流量
 *
 */
@Service
public class GeoGhllServiceImpl extends BaseServiceImpl<GeoGhllMapper, GeoGhll> implements GeoGhllService {

    @Autowired
    private DictClient dictClient;

    @Override
    public List<Map<String, Object>> findGeoGhllList(String nf, String xzqdm) {
        Map<String, Object> params = new HashMap<>();
        params.put("nf", nf);
        params.put("xzqdm", xzqdm);
        List<Map<String, Object>> geoGhllList = baseMapper.findGeoGhllList(params);
        List<LspDictDTO> xzqList = dictClient.getDirectDictList(xzqdm);
        for(Map<String, Object> map: geoGhllList){
            // MapUtils.getString converts the value to a string and gives null when the key is
            // absent. The first dictionary entry with an equal key supplies the name.
            String xzqdmInMap = MapUtils.getString(map,"XZQDM");
            for(LspDictDTO lspDictDTO: xzqList){
                if(StringUtils.equals(lspDictDTO.getDicKey(),xzqdmInMap)){
                    map.put("XZQMC",lspDictDTO.getTitle());
                    break;
                }
            }
        }
        return geoGhllList;
    }
}
