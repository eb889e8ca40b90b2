package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.monitor.entity.monitorWarning.GeoGhll;

import java.util.List;
import java.util.Map;

/**
 * 国土规划流量表 服务类
 */
public interface GeoGhllService extends BaseService<GeoGhll> {

    /**
     * 根据行政管理区域代码，年份查找结果
     *
     * @param xzqdm 行政管理区域代码
     * @param year  年份
     * @return 查找结果
     */
    List<Map<String, Object>> findGeoGhllList(String xzqdm, String year);
}
