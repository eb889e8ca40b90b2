/*
 * Declares three process statistics queries: normal, personal and departmental. Each takes a
 * filter map and returns a list of its own summary type. The personal query accepts string-valued
 * parameters only.
 */
package cn.syvatec.gtc.workflow.statistics.service;

import cn.syvatec.gtc.workflow.domain.statistics.DepartmentalProcStatistics;
import cn.syvatec.gtc.workflow.domain.statistics.NormalProcStatistics;
import cn.syvatec.gtc.workflow.domain.statistics.PersonalProcStatistics;

import java.util.List;
import java.util.Map;

public interface ProcStatisticsService {
    List<NormalProcStatistics> getNormalStatisticsList(Map<String, Object> param);

    List<PersonalProcStatistics> getPersonalStatisticsList(Map<String, String> param);

    List<DepartmentalProcStatistics> getDepartmentalStatisticsList(Map<String, Object> param);
}
