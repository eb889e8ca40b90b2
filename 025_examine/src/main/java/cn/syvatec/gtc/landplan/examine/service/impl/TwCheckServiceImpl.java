/*
 * Passes a crId, and for the second lookup a type as well, to TwCheckMapper queries that return
 * OrUniformity rows; the rows are returned without further filtering.
 */
package cn.syvatec.gtc.landplan.examine.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.examine.entity.OrUniformity;
import cn.syvatec.gtc.landplan.examine.mapper.TwCheckMapper;
import cn.syvatec.gtc.landplan.examine.service.interf.TwCheckService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 服务实现类
 */
@Service
public class TwCheckServiceImpl extends BaseServiceImpl<TwCheckMapper, OrUniformity> implements TwCheckService {

    @Override
    public List<OrUniformity> findTwCheckListByCrId(String crId) {
        return baseMapper.findTwCheckListByCrId(crId);
    }

    @Override
    public List<OrUniformity> findYtflTwCheckListByCrId(String crId, String type) {
        // The mapper receives only this map, so its query sees the two values under the keys
        // "type" and "crId" and no others.
        Map params = new HashMap();
        params.put("type", type);
        params.put("crId", crId);
        return baseMapper.findYtflTwCheckListByCrId(params);
    }

}
