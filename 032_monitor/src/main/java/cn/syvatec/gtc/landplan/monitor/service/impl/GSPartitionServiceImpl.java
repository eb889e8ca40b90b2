/*
 * Labels area-statistics rows from GeoSpPartitionMapper with titles from DictClient dictionaries,
 * matching each row's CODE to an entry's key and fetching the dictionary anew on every call. The
 * per-xzq and per-fq methods add a TITLE key to the query rows in place, using the gtkjghfq and
 * xzq dictionaries. The per-qx method runs the same per-xzq query but returns one new map for
 * every gtkjghfq entry, in dictionary order, with the matching row's AREA or null.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.common.entity.examine.GeoSpPartition;
import cn.syvatec.gtc.landplan.monitor.mapper.GeoSpPartitionMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.GSPartitionService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 详细规划-高品质发展-数据分界
 */
@Service
public class GSPartitionServiceImpl extends BaseServiceImpl<GeoSpPartitionMapper, GeoSpPartition> implements GSPartitionService {

    @Autowired
    private DictClient dictClient;

    @Override
    public List<HashMap> findGeoSpPartitionListByXzq(String xzqdm, String nf) {
        List<HashMap> geoLbPartitionList = this.baseMapper.findGeoSpPartitionListByXzq(xzqdm, nf);
        List<LspDictDTO> ghfqList = dictClient.getDictList("gtkjghfq");
        // Rows without a matching entry keep no TITLE; StringUtils.equals also matches a missing
        // CODE to a null key, and break keeps the first hit.
        for(HashMap map:geoLbPartitionList) {
            String code = MapUtils.getString(map, "CODE");
            for(LspDictDTO lspDictDTO: ghfqList) {
                if(StringUtils.equals(lspDictDTO.getDicKey(), code)) {
                    map.put("TITLE", lspDictDTO.getTitle());
                    break;
                }
            }
        }
        return geoLbPartitionList;
    }

    @Override
    public List<HashMap> findGeoSpPartitionListByQx(String xzqdm, String nf) {
        // This reuses the per-xzq query, so the AREA values come from the same rows that
        // findGeoSpPartitionListByXzq labels.
        List<HashMap> geoLbPartitionList = this.baseMapper.findGeoSpPartitionListByXzq(xzqdm, nf);
        List<LspDictDTO> ghfqList = dictClient.getDictList("gtkjghfq");
        // Rows whose CODE matches no entry are dropped, only the first row per code is read, and
        // AREA is copied as a String.
        ArrayList<HashMap> retrunMapList = new ArrayList<>();
        // For example, entries [A, B] and rows [{CODE: B, AREA: 5}] give [{DIC_KEY: A, AREA:
        // null}, {DIC_KEY: B, AREA: "5"}].
        for(LspDictDTO lspDictDTO: ghfqList) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("NAME", lspDictDTO.getTitle());
            hashMap.put("ID", lspDictDTO.getId());
            hashMap.put("PARENT_ID", lspDictDTO.getParentId());
            hashMap.put("DIC_KEY", lspDictDTO.getDicKey());
            hashMap.put("SORT", lspDictDTO.getSort());
            for(HashMap map:geoLbPartitionList) {
                String code = MapUtils.getString(map, "CODE");
                if(StringUtils.equals(lspDictDTO.getDicKey(), code)){
                    hashMap.put("AREA", MapUtils.getString(map, "AREA"));
                    retrunMapList.add(hashMap);
                    break;
                }
            }
            // 无匹配数据时面积置空，每个字典项只加入一次
            if(!hashMap.containsKey("AREA")){
                hashMap.put("AREA", null);
                retrunMapList.add(hashMap);
            }
        }
        return retrunMapList;
    }

    @Override
    public List<HashMap> findGeoSpPartitionListByFq(String fqdm, String nf) {
        List<HashMap> geoSpPartitionList = this.baseMapper.findGeoSpPartitionListByFq(fqdm, nf);
        // Per-fq rows take their titles from the xzq dictionary.
        List<LspDictDTO> ghfqList = dictClient.getDictList("xzq");
        for(HashMap map:geoSpPartitionList) {
            String code = MapUtils.getString(map, "CODE");
            for(LspDictDTO lspDictDTO: ghfqList) {
                if(StringUtils.equals(lspDictDTO.getDicKey(), code)) {
                    map.put("TITLE", lspDictDTO.getTitle());
                    break;
                }
            }
        }
        return geoSpPartitionList;
    }
}
