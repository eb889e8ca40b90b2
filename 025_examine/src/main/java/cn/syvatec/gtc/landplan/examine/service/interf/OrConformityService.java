package cn.syvatec.gtc.landplan.examine.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.examine.entity.OrConformity;

import java.util.List;

/**
 * 与总体布局符合度
 */
public interface OrConformityService extends BaseService<OrConformity> {

    /**
     * 表单获取list
     */
    List<OrConformity> findZbCheckIdxList(String ckResultId);

}
