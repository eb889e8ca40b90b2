/*
 * Passes region and year queries for index implementation records straight to the mapper and
 * returns its result unchanged.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.common.entity.monitor.MaeIdxImplement;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.MaeIdxImplementDTO;
import cn.syvatec.gtc.landplan.monitor.mapper.MaeIdxImplementMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.MaeIdxImplementService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestParam;

@Service
public class MaeIdxImplementServiceImpl extends BaseServiceImpl<MaeIdxImplementMapper, MaeIdxImplement> implements MaeIdxImplementService {
    /**
     * Both arguments go into a raw map under the keys "xzq" and "nd", and the mapper query reads
     * them from there.
     */
    @Override
    public List<HashMap> indicatorDataList(@RequestParam(name = "xzq") String xzq,
                                           @RequestParam(name = "nd") String nd) {
        HashMap params = new HashMap();
        params.put("xzq", xzq);
        params.put("nd", nd);
        return baseMapper.indicatorDataList(params);
    }

    @Override
    public List<MaeIdxImplementDTO> getMaeIdxImplementListByParam(String xzqdm, String year) {
        return baseMapper.getMaeIdxImplementListByParam(xzqdm, year);
    }

    @Override
    public List<Map<String, Object>> getMaeIdxImplementListByNameAndNf(Map<String, Object> requestMap) {
        // The caller's map is handed over as is, so its keys must match what the mapper query
        // expects.
        return baseMapper.getMaeIdxImplementListByNameAndNf(requestMap);
    }
}
