/*
 * Fetches ScTransfer rows for an id by wrapping the id in a one-entry parameter map for the
 * mapper.
 */
package cn.syvatec.gtc.landplan.index.service.impl.ywsc;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.index.entity.ywsc.ScTransfer;
import cn.syvatec.gtc.landplan.index.mapper.ywsc.ScTransferMapper;
import cn.syvatec.gtc.landplan.index.service.interf.ywsc.ScTransferService;
import org.springframework.stereotype.Service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Service
public class ScTransferServiceImpl extends BaseServiceImpl<ScTransferMapper, ScTransfer> implements ScTransferService {

    @Override
    public List<ScTransfer> findParam(String id) {
        Map<String, Object> param = new HashMap<>(1);
        param.put("id", id);
        return baseMapper.findParam(param);
    }
}
