/*
 * Adds a state forest-farm query to MyBatis-Plus CRUD; its raw List return leaves callers to cast
 * each element.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.monitor.GeoForest;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface GeoForestMapper extends BaseMapper<GeoForest> {
    /**
     * @param param
     * @return
     * 获取国有林场数据
     */
    List findGeoForestList(Map param);
}
