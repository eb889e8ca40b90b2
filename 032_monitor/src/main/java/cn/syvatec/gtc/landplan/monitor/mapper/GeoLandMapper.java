package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.monitor.GeoLand;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

/**
 * Criteria arrive as raw Maps whose keys the statements read; only findGeoLandNfqjList returns
 * typed GeoLand rows.
 */
public interface GeoLandMapper extends BaseMapper<GeoLand> {
    /**
     * @param param
     * @return
     * 获取国土调整的图斑数据
     */
    List findGeoLandList(Map param);
    /**
     * @param params
     * @return
     * 获取国土调整面积数据
     */
    List findGeoLandDjList(Map params);
    /**
     * @param map
     * @return
     * 根据年分、乡镇、图斑、村组获取该图斑的土地数据
     */
    List<GeoLand> findGeoLandNfqjList(Map map);
    /**
     * @param param
     * @return
     * 土地类型
     */
    List findGeoLandJsydTypeList(Map param);
}
