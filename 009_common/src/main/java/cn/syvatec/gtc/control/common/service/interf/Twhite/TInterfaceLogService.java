/*
 * Service contract for TInterfaceLog records, inheriting every operation from BaseService.
 */
package cn.syvatec.gtc.control.common.service.interf.Twhite;

import cn.syvatec.gtc.control.common.entity.Twhite.TInterfaceLog;
import cn.syvatec.gtc.control.core.service.BaseService;

public interface TInterfaceLogService extends BaseService<TInterfaceLog> {

}
