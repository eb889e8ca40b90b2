/*
 * Adds one map-filtered population query to MyBatis-Plus CRUD for GeoPopulation; the raw List
 * result carries no element type.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.monitor.entity.planAnalysis.GeoPopulation;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface GeoPopulationMapper extends BaseMapper<GeoPopulation> {
    /**
     * @param param
     * @return
     * 获取人口数据
     */
    List findGeoPopulationList(Map param);
}
