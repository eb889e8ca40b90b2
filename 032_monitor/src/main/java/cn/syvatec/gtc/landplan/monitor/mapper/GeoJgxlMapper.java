/*
 * Adds one map-filtered list query to MyBatis-Plus CRUD for GeoJgxl, returning a raw List that
 * callers must cast.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.monitor.entity.monitorWarning.GeoJgxl;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface GeoJgxlMapper extends BaseMapper<GeoJgxl> {
    /**
     * @param param
     * @return
     * 获取结构线数据
     */
    List findGeoJgxlList(Map param);
}
