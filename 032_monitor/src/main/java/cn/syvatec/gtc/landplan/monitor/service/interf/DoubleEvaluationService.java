/*
 * Service contract for double evaluation records that adds a query taking a free-form parameter
 * map and returning rows as string-keyed hash maps.
 */
package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.common.base.BaseService;
import cn.syvatec.gtc.landplan.common.entity.monitor.DoubleEvaluation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface DoubleEvaluationService extends BaseService<DoubleEvaluation> {
    List<HashMap<String, Object>> getEvaluationDataList(Map params);
}
