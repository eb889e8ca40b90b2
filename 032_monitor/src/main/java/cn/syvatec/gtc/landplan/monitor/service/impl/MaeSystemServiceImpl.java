/*
 * Fetches indicator-system rows for a parent id. Each method wraps the id in a parameter map under
 * the key parentId and passes it to a mapper query. The two methods differ only in which mapper
 * query they call.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxSystem;
import cn.syvatec.gtc.landplan.monitor.mapper.MaeSystemMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.MaeSystemService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class MaeSystemServiceImpl extends BaseServiceImpl<MaeSystemMapper, MaeIdxSystem> implements MaeSystemService {

    @Override
    public List<MaeIdxSystem> findIndicators(String id) {
        // The key parentId is the name the mapper query reads from this map, so renaming it here
        // breaks the lookup.
        Map params = new HashMap();
        params.put("parentId", id);
        return baseMapper.findIndicators(params);
    }

    @Override
    public List<MaeIdxSystem> findChildrenIndicators(String id) {
        Map params = new HashMap();
        params.put("parentId", id);
        return baseMapper.findChildrenIndicators(params);
    }
}
