/*
 * Serves risk-assessment results in two shapes. riskAssessList returns one DTO per stored row for
 * a menu id and region, optionally naming each row's type from a dictionary. riskAssessTable turns
 * rows from a custom mapper query into one map per entry of the dictionary list fetched for the
 * region code, with area and proportion columns keyed by type.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoRiskAssessDTO;
import cn.syvatec.gtc.landplan.monitor.entity.doubleAssess.GeoRiskAssess;
import cn.syvatec.gtc.landplan.monitor.mapper.GeoRiskAssessMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.IGeoRiskAssessService;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GeoRiskAssessServiceImpl extends BaseServiceImpl<GeoRiskAssessMapper, GeoRiskAssess> implements IGeoRiskAssessService {

    @Autowired
    DictClient dictClient;

    @Override
    public List<GeoRiskAssessDTO> riskAssessList(String menuId, String xzqdm, String type) {
        List<GeoRiskAssess> geoRiskAssesses = baseMapper.selectList(new QueryWrapper<GeoRiskAssess>().eq("REL_ID", menuId).eq("XZQDM", xzqdm));

        List<LspDictDTO> lspDictDTOS = new ArrayList<>();
        // The dictionary is fetched only for a non-blank type; otherwise the list stays empty and
        // typeName is left as copied.
        if (StringUtils.isNotBlank(type)) {
            lspDictDTOS = dictClient.getDirectDictList(type);
        }
        if (CollectionUtils.isNotEmpty(geoRiskAssesses)) {
            // The lambda needs an effectively final variable, and lspDictDTOS is reassigned above,
            // hence this copy.
            List<LspDictDTO> finalLspDictDTOS = lspDictDTOS;
            List<GeoRiskAssessDTO> geoRiskAssessDTOs = geoRiskAssesses.stream().map(geoRiskAssess -> {
                GeoRiskAssessDTO geoRiskAssessDTO = new GeoRiskAssessDTO();
                BeanUtils.copyProperties(geoRiskAssess, geoRiskAssessDTO);
                if (CollectionUtils.isNotEmpty(finalLspDictDTOS)) {
                    // Every entry whose key equals the row type sets typeName, so with duplicate
                    // keys the last one wins.
                    finalLspDictDTOS.stream().filter(lspDictDTO -> Objects.equals(geoRiskAssessDTO.getType(), lspDictDTO.getDicKey())).forEach(lspDictDTO -> {
                        geoRiskAssessDTO.setTypeName(lspDictDTO.getTitle());
                    });
                }
                return geoRiskAssessDTO;
            }).collect(Collectors.toList());

            return geoRiskAssessDTOs;
        }
        // When no rows match, the method returns null rather than an empty list.
        return null;
    }

    @Override
    public List<Map<String, Object>> riskAssessTable(String menuId, String xzqdm) {
        Map params = new HashMap<>(2);
        params.put("menuId", menuId);
        params.put("xzqdm", xzqdm);
        List<Map<String, Object>> mapList = new ArrayList<>();
        List<GeoRiskAssess> geoRiskAssesses = baseMapper.selectAssessList(params);

        if (CollectionUtils.isNotEmpty(geoRiskAssesses)) {
            List<LspDictDTO> lspDictDTOS = dictClient.getDirectDictList(xzqdm);

            lspDictDTOS.stream().forEach(lspDictDTO -> {
                Map<String, Object> map = new HashMap<>();
                String tempXzqdm = "";
                // The scan assumes rows of one region are adjacent: once a match is seen, the
                // first row of another region ends the loop. For rows (A,t1), (A,t2), (B,t1) and
                // entry A, the map gets xzqName, t1_area, t1_proportion, t2_area and
                // t2_proportion, then the loop stops at B.
                for (int i = 0; i < geoRiskAssesses.size(); i++) {

                    if (StringUtils.equals(lspDictDTO.getDicKey(), geoRiskAssesses.get(i).getXzqdm())) {
                        map.put("xzqName", lspDictDTO.getTitle());
                        // A type repeated for the same region overwrites the earlier area and
                        // proportion values.
                        map.put(geoRiskAssesses.get(i).getType() + "_area", geoRiskAssesses.get(i).getArea());
                        map.put(geoRiskAssesses.get(i).getType() + "_proportion", geoRiskAssesses.get(i).getProportion());
                        tempXzqdm = geoRiskAssesses.get(i).getXzqdm();
                    } else {
                        if (!StringUtils.isBlank(tempXzqdm)) {
                            break;
                        }
                    }
                }
                // Dictionary entries with no rows leave the map empty and are left out of the
                // result.
                if (MapUtils.isNotEmpty(map)) {
                    mapList.add(map);
                }
            });
        }


        return mapList;
    }

}
