/*
 * Finds SC_CONTROL rows for an id by handing the mapper a one-entry parameter map.
 */
package cn.syvatec.gtc.landplan.index.service.impl.ywsc;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.index.entity.ywsc.ScControl;
import cn.syvatec.gtc.landplan.index.mapper.ywsc.ScControlMapper;
import cn.syvatec.gtc.landplan.index.service.interf.ywsc.ScControlService;
import org.springframework.stereotype.Service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Service
public class ScControlServiceImpl extends BaseServiceImpl<ScControlMapper, ScControl> implements ScControlService {

    @Override
    public List<ScControl> findMethodById(String id) {
        Map<String, Object> param = new HashMap<>(1);
        param.put("id", id);
        return baseMapper.findMethodById(param);
    }
}
