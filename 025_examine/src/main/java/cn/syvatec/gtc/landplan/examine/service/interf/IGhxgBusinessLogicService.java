package cn.syvatec.gtc.landplan.examine.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.examine.entity.GhxgBusinessLogic;

/**
 * @Title: IGhxgBusinessLogicService
 */
public interface IGhxgBusinessLogicService extends BaseService<GhxgBusinessLogic> {
}
