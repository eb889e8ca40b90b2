package cn.syvatec.gtc.dg.service;

import cn.syvatec.gtc.sso.domain.dto.AccessStatsDto;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestParam;

@Service
public interface LogService {
    /**
     * 按资源id条件查询时间段内的访问量
     *
     * @param resourceId
     * @param from
     * @param end
     * @return
     */
    long commonHistoryNubmer(String resourceId, long from, long end, String interval);

    /**
     * 按天统计时间段内的访问量
     *
     * @param resourceId
     * @param from
     * @param end
     * @return
     */
    List<Map<String, String>> commonHistoryByResourceId(String resourceId, long from, long end, String interval);

    /**
     * 获取热门查询资源
     *
     * @param from
     * @param end
     * @return
     */
    List<Map> getHotResource(long from, long end);

    /**
     * 按年查询资源被访问量
     *
     * @param resourceId
     */
    long getResourceCountByYear(String resourceId);

    /**
     * 按周查询资源被访问量
     *
     * @param resourceId
     */
    long getResourceCountByWeek(String resourceId);

    /**
     * 获取资源详情被访问量
     *
     * @param resourceId
     * @return
     */
    List<String> getResourceDetailByWeek(String resourceId);

    /**
     * 按年查询访问数据详情
     *
     * @param resourceId
     */
    List<String> getResourceDetailByYear(String resourceId);

    /**
     * 根据资源id查询时间段内的访问量
     *
     * @param resourceId
     * @param from
     * @param end
     */
    long getResourceByResourceId(String resourceId, long from, long end);

    /**
     * 查询总热点资源百分比
     *
     * @param end
     * @return
     */
    Map getHotResourcePercent(long from, long end);

    /**
     * 访问统计
     * @param event
     * @param principal
     * @param begin
     * @param end
     * @return
     */
    AccessStatsDto accessStatistics(@RequestParam(name = "event", required = false) String event,
                                    @RequestParam(name = "principal", required = false) String principal,
                                    @RequestParam(name = "begin", required = false) Long begin,
                                    @RequestParam(name = "end", required = false) Long end);
}
