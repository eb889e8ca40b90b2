package cn.syvatec.gtc.landplan.examine.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.examine.entity.OrIntrgrity;

/**
 * 完整性检查
 */
public interface OrIntrgrityService extends BaseService<OrIntrgrity> {
}
