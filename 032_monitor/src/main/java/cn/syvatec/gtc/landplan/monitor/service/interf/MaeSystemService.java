/*
 * Service contract for indicator-system records, offering two lookups that each take a single id
 * string and return MaeIdxSystem lists.
 */
package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.common.base.BaseService;
import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxSystem;

import java.util.List;

public interface MaeSystemService extends BaseService<MaeIdxSystem> {

    List<MaeIdxSystem> findIndicators(String id);

    List<MaeIdxSystem> findChildrenIndicators(String id);
}
