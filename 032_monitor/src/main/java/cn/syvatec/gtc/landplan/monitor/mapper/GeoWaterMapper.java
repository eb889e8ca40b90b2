/*
 * Queries water-area data over MyBatis-Plus CRUD; three queries filter by a condition map and one
 * by a year alone, and all of them return raw Lists.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.monitor.GeoWater;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * Only the year query names its parameter, nf; the map queries read their keys straight from the
 * passed map.
 */
public interface GeoWaterMapper extends BaseMapper<GeoWater> {

    /**
     * 依据年份获取新增和开垦的水域
     */
     List findGeoWaterList(@Param(value = "nf")String nf);
    /**
     * @param param
     * @return
     * 获取国土调整的乡镇数据
     */
     List findGeoWaterXzqList(Map param);
    /**
     * @param param
     * @return
     * 获取新增和开垦的水域面积数据
     */
    List findGeoWaterNfqjList(Map param);
    /**
     * @param param
     * @return
     * 水域利用类型
     */
    List findGeoWaterYslxList(Map param);
}
