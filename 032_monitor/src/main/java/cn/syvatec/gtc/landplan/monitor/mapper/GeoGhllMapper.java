/*
 * MyBatis-Plus mapper for GeoGhll whose custom query returns each row as a column-to-value map
 * rather than as an entity.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.monitor.entity.monitorWarning.GeoGhll;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface GeoGhllMapper extends BaseMapper<GeoGhll> {

    /**
     * 获取预警信息
     * @param params
     * @return
     */
    List<Map<String, Object>> findGeoGhllList(Map<String, Object> params);
}
