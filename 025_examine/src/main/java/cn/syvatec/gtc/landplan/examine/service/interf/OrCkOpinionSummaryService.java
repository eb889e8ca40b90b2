/*
 * Service for OrCkOpinionSummary records: BaseService operations plus one per-project query.
 */
package cn.syvatec.gtc.landplan.examine.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.examine.entity.OrCkOpinionSummary;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 项目审查意见 服务类
 * </p>
 */
public interface OrCkOpinionSummaryService extends BaseService<OrCkOpinionSummary> {

    /**
     * Takes a project id; each row is a string-to-string map.
     */
    List<Map<String, String>> getOpinionSummaryList(String projectid);
}
