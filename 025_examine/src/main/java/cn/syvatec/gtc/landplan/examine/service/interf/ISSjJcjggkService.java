package cn.syvatec.gtc.landplan.examine.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.examine.entity.SSjJcjggk;

/**
 * <p>
 * OR监测结果 服务类
 * </p>
 */
public interface ISSjJcjggkService extends BaseService<SSjJcjggk> {

}
