/*
 * MyBatis-Plus mapper for GeoFlStatistics: inherited CRUD plus one list query that takes its
 * filter values from an untyped parameter map.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.monitor.entity.oneMapAnalysis.GeoFlStatistics;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface GeoFlStatisticsMapper extends BaseMapper<GeoFlStatistics> {

    /**
     * 获取明细面积统计数据列表
     *
     * @param params
     * @return
     */
    List<GeoFlStatistics> getWxmjDataListByXzqdm(Map params);
}
