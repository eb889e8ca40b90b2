package cn.syvatec.gtc.landplan.examine.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.examine.entity.OrSpace;

import java.util.List;
import java.util.Map;

/**
 *规划空间管制
 */
public interface OrSpaceService extends BaseService<OrSpace> {

    /**
     * 审查结果附表获取list
     */
    List<Map> getKjCheckList(String ckResultId,String type);
}
