package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.monitor.GeoLandCurrent;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

/**
 * selectByPrimaryKey looks up by zldwdm and returns one row, so several matches raise an error;
 * list queries take Map criteria.
 */
public interface GeoLandCurrentMapper extends BaseMapper<GeoLandCurrent> {
    /**
     * @param zldwdm
     * @return
     * 获取国土调整图斑数据
     */
    GeoLandCurrent selectByPrimaryKey(String zldwdm);
    /**
     * @param param
     * @return
     * 获取一张图现状数据
     */
    List<GeoLandCurrent> findGeoLandCurrentList(Map param);
    /**
     * @param param
     * @return
     * 获取一张图现状地类数据
     */
    List findGeoLandCurrentDlList(Map param);
    /**
     * @param param
     * @return
     * 获取一张图现状面积数据
     */
    List findGeoLandCurrentMjList(Map param);
}
