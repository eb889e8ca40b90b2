/*
 * Fetches indicator value records by wrapping the id argument in a parameter map under the key id.
 * That map goes to the matching mapper query, which returns either one record or a list.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxValue;
import cn.syvatec.gtc.landplan.monitor.mapper.MaeValueMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.MaeValueService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class MaeValueServiceImpl extends BaseServiceImpl<MaeValueMapper, MaeIdxValue> implements MaeValueService {

    @Override
    public MaeIdxValue findMaeValueById(String id) {
        Map params = new HashMap();
        params.put("id", id);
        return baseMapper.findMaeValueById(params);
    }

    @Override
    public List<MaeIdxValue> findMaeValueByIdxId(String id) {
        // Uses the same key id as the single lookup above, but passes it to the list query.
        Map params = new HashMap();
        params.put("id", id);
        return baseMapper.findMaeValueByIdxId(params);
    }
}
