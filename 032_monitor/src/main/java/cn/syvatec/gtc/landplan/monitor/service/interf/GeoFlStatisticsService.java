package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoFlStatisticsDTO;
import cn.syvatec.gtc.landplan.monitor.entity.oneMapAnalysis.GeoFlStatistics;

import java.util.List;

/**
 * 见林地斑块与村级区划为界的外业核查斑块数应实测面积数据
 * 服务类
 */
public interface GeoFlStatisticsService extends BaseService<GeoFlStatistics> {
    /**
     * 获取行政区域下的外业林地面积
     *
     * @param xzqdm
     * @param year
     * @return
     *
     */
    List<GeoFlStatisticsDTO> getWxmjDataListByXzqdm(String xzqdm, String year);
}
