package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.monitor.entity.implementEvaluation.OrItemImplement;

/**
 * 国土指标执行情况表-监测评估 服务类
 */
public interface OrItemImplementService extends BaseService<OrItemImplement> {
}
