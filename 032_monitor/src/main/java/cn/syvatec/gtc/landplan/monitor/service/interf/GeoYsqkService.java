package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.monitor.entity.planAnalysis.GeoYsqk;

import java.util.List;
import java.util.Map;

/**
 * 林地坡度变更-单斑坡度
 * 服务类
 */
public interface GeoYsqkService extends BaseService<GeoYsqk> {
    /**
     * 根据行政管理区域代码，年月查找结果
     *
     * @param xzqdm 行政管理区域代码
     * @param year  年份
     * @return 查找结果
     */
    List<Map<String, Object>> findGeoYsqkList(String xzqdm, String year);
}
