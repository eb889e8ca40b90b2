/*
 * MyBatis-Plus mapper for GeoYsqk that adds one query returning rows as maps.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.monitor.entity.planAnalysis.GeoYsqk;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

/**
 * 用水情况
 */
public interface GeoYsqkMapper extends BaseMapper<GeoYsqk> {
    /**
     * The parameter xzqdm is a whole Map, not a single code.
     */
    List<Map<String,Object>> findGeoYsqkList(Map xzqdm);

}
