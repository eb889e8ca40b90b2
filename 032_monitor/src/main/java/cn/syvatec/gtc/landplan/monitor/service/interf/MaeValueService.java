/*
 * Service contract for indicator value records, offering a single-record lookup by id and a list
 * lookup that also takes one id string.
 */
package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.common.base.BaseService;
import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxValue;

import java.util.List;

public interface MaeValueService extends BaseService<MaeIdxValue> {

    MaeIdxValue findMaeValueById(String id);

    List<MaeIdxValue> findMaeValueByIdxId(String id);
}
