/*
 * Fetches ScXgqh rows for an id by wrapping the id in a one-entry parameter map for the mapper.
 */
package cn.syvatec.gtc.landplan.index.service.impl.ywsc;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.index.entity.ywsc.ScXgqh;
import cn.syvatec.gtc.landplan.index.mapper.ywsc.ScXgqhMapper;
import cn.syvatec.gtc.landplan.index.service.interf.ywsc.ScXgqhService;
import org.springframework.stereotype.Service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Service
public class ScXgqhServiceImpl extends BaseServiceImpl<ScXgqhMapper, ScXgqh> implements ScXgqhService {

    @Override
    public List<ScXgqh> findParam(String id) {
        Map<String, Object> param = new HashMap<>(1);
        param.put("id", id);
        return baseMapper.findParam(param);
    }
}
