package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoTlStatisticsDTO;
import cn.syvatec.gtc.landplan.monitor.entity.oneMapAnalysis.GeoTlStatistics;

import java.util.List;
import java.util.Map;

/**
 * 用途类型分类统计 服务类
 */
public interface GeoTlStatisticsService extends BaseService<GeoTlStatistics> {
    /**
     * 获取行政区下实测林地
     *
     * @param xzqdm
     * @param year
     * @return
     */
    List<GeoTlStatisticsDTO> getSxmjDataListByXzqdm(String xzqdm, String year);


    /**
     * 根据行政管理区域代码，级别，查询各个乡镇实测的林地面积
     *
     * @param xzqdm 行政管理区域代码
     * @param jb 行政区级别
     * @return 查找结果
     */
    public List<Map> getSxXzqDataListByXzqdm(String xzqdm, String year,String jb);
}
