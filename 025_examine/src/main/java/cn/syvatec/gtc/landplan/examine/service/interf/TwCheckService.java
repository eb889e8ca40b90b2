package cn.syvatec.gtc.landplan.examine.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.examine.entity.OrUniformity;

import java.util.List;

/**
 * 同位检查
 */
public interface TwCheckService extends BaseService<OrUniformity> {

    /**
     * 表单获取list
     */
    List<OrUniformity> findTwCheckListByCrId(String ckResultId);

    /**
     * 获取用途分类汇总行 和 合计行 之前的数据
     */
    List<OrUniformity> findYtflTwCheckListByCrId(String ckResultId, String ytfl);
}
