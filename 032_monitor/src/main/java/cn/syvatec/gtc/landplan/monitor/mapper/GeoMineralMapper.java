/*
 * Queries mineral-site records from a map of conditions in two ways: findGeoMineralList returns
 * typed GeoMineral entities, while findGeoMineras returns an untyped List.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.monitor.GeoMineral;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface GeoMineralMapper extends BaseMapper<GeoMineral> {

    /**
     * 获取矿产地扩散范围
     * @param param
     * @return
     */
    List<GeoMineral> findGeoMineralList(Map param);
    /**
     * @param param
     * @return
     * 获取矿产地扩散范围
     */
    List findGeoMineras(Map param);
}
