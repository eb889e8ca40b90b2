/*
 * Adds one map-filtered wetland query to the inherited MyBatis-Plus CRUD for GeoWetland; its raw
 * List result is left untyped.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.monitor.GeoWetland;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface GeoWetlandMapper extends BaseMapper<GeoWetland> {
    /**
     * @param param
     * @return
     * 获取湿地数据
     */
    List findGeoWetlandList(Map param);
}
