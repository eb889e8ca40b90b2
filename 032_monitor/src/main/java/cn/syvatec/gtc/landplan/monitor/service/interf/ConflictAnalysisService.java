/*
 * Service contract for conflict analysis records, adding one query that takes a parameter map and
 * returns a single hash map.
 */
package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.common.base.BaseService;
import cn.syvatec.gtc.landplan.common.entity.monitor.ConflictAnalysis;

import java.util.HashMap;
import java.util.Map;

public interface ConflictAnalysisService extends BaseService<ConflictAnalysis> {
    HashMap getAnalysisDataList(Map params);
}
