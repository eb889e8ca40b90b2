/*
 * Loads focus mining-area records as typed GeoFocusMining entities; the one custom query takes its
 * filter conditions from an untyped map.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.monitor.GeoFocusMining;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface GeoFocusMiningMapper extends BaseMapper<GeoFocusMining> {
    /**
     * @param param
     * @return
     * 获取重点矿区数据
     */
    List<GeoFocusMining> findGeoFocusMiningList(Map param);
}
