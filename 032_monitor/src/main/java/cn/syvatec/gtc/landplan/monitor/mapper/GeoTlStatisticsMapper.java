/*
 * MyBatis-Plus mapper for GeoTlStatistics with two queries over an untyped parameter map: one
 * returns entities and the other returns raw rows as maps.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.monitor.entity.oneMapAnalysis.GeoTlStatistics;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface GeoTlStatisticsMapper extends BaseMapper<GeoTlStatistics> {

    /**
     * 获取剩余面积统计数据列表
     * @param params
     * @return
     */
    List<GeoTlStatistics> getSxmjDataListByXzqdm(Map params);
    List<Map> getSxXzqDataListByXzqdm(Map params);
}
