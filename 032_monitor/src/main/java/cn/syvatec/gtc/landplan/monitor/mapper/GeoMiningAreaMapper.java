/*
 * Reads mining-area data alongside inherited MyBatis-Plus CRUD: findGeoMiningAreaList yields typed
 * GeoMiningArea entities, and findGeoMiningAreas returns a raw List whose element type callers
 * must assume.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.monitor.GeoMiningArea;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface GeoMiningAreaMapper extends BaseMapper<GeoMiningArea> {
    /**
     * @param param
     * @return
     * 获取重点矿区数据
     */
    List<GeoMiningArea> findGeoMiningAreaList(Map param);

    /**
     * @param param
     * @return
     * 获取采礦用地数据
     */
    List findGeoMiningAreas(Map param);
}
