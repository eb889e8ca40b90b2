/*
 * Looks up a user's UserCollection rows by passing the user id to the mapper inside a one-entry
 * parameter map.
 */
package cn.syvatec.gtc.landplan.index.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.index.entity.UserCollection;
import cn.syvatec.gtc.landplan.index.mapper.CollectionMapper;
import cn.syvatec.gtc.landplan.index.service.interf.CollectionService;
import org.springframework.stereotype.Service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Service
public class CollectionServiceImpl extends BaseServiceImpl<CollectionMapper, UserCollection> implements CollectionService {

    @Override
    public List<UserCollection> findListByUserId(String userId) {
        Map<String, Object> paramMap = new HashMap<>(1);
        paramMap.put("userid", userId);
        return baseMapper.findListByUserId(paramMap);
    }
}
