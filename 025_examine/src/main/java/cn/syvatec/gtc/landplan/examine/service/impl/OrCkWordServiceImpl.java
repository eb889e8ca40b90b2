/*
 * Spring service for OrCkWord whose one extra method returns the largest sort value among a
 * project's words.
 */
package cn.syvatec.gtc.landplan.examine.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.examine.entity.OrCkWord;
import cn.syvatec.gtc.landplan.examine.mapper.OrCkWordMapper;
import cn.syvatec.gtc.landplan.examine.service.interf.OrCkWordService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class OrCkWordServiceImpl extends BaseServiceImpl<OrCkWordMapper, OrCkWord> implements OrCkWordService {
    @Override
    public int getCkWordMaxSort(String project_id) {
        // The key project_id must match the #{project_id} placeholder in the mapper query. For
        // example, sorts 1, 2 and 5 give 5, and a project with no words gives 0.
        Map<String, Object> param = new HashMap<>(1);
        param.put("project_id", project_id);
        return baseMapper.getCkWordMaxSort(param);
    }
}
