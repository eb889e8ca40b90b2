/*
 * Passes each of the three process statistics queries straight to StatisticsProcDao with the
 * caller's parameter map. It adds no filtering, paging or conversion, so the DAO's queries alone
 * decide which filters apply and what rows come back.
 */
package cn.syvatec.gtc.workflow.statistics.service.impl;

import cn.syvatec.gtc.workflow.domain.statistics.DepartmentalProcStatistics;
import cn.syvatec.gtc.workflow.domain.statistics.NormalProcStatistics;
import cn.syvatec.gtc.workflow.domain.statistics.PersonalProcStatistics;
import cn.syvatec.gtc.workflow.statistics.dao.StatisticsProcDao;
import cn.syvatec.gtc.workflow.statistics.service.ProcStatisticsService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProcStatisticsServiceImpl extends BaseServiceImpl implements ProcStatisticsService {
    @Autowired
    private StatisticsProcDao procStatisticsDao;

    @Override
    public List<NormalProcStatistics> getNormalStatisticsList(Map<String, Object> param) {
        return procStatisticsDao.getNormalStatisticsList(param);
    }

    @Override
    public List<PersonalProcStatistics> getPersonalStatisticsList(Map<String, String> param) {
        // This query's parameters are typed Map<String, String>, unlike the other two, so callers
        // must supply string values only.
        return procStatisticsDao.getPersonalStatisticsList(param);
    }

    @Override
    public List<DepartmentalProcStatistics> getDepartmentalStatisticsList(Map<String, Object> param) {
        return procStatisticsDao.getDepartmentalStatisticsList(param);
    }
}
