package cn.syvatec.gtc.landplan.examine.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.examine.entity.OrCkWord;

/**
 * 详细审查结果服务类
 */
public interface OrCkWordService extends BaseService<OrCkWord> {

    /**
     * 获取当前审查结果下详细审查的最大排序号
     *
     * @param ckResultId 审查结果ID（OrCkResult）
     */
    int getCkWordMaxSort(String ckResultId);

}
