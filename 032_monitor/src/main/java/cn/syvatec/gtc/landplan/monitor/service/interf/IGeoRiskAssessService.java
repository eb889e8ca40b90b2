package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoRiskAssessDTO;
import cn.syvatec.gtc.landplan.monitor.entity.doubleAssess.GeoRiskAssess;

import java.util.List;
import java.util.Map;

/**
 * Risk assessment queries. riskAssessList takes one region code; riskAssessTable takes several
 * codes joined by English commas in a single string.
 */
public interface IGeoRiskAssessService extends BaseService<GeoRiskAssess> {
     /**
      * 获取单个行政区风险评估数据
      *
      * @param menuId 风险评估类型
      * @param xzqdm  行政区划代码
      * @return：
      */
     List<GeoRiskAssessDTO> riskAssessList(String menuId, String xzqdm, String type);

     /**
      * 获取多个行政区域风险评估数据
      *
      * @param menuId : 风险评估类型
      * @param xzqdms : 行政区划代码(区县和直属单位,多个时使用英文逗号分割)
      * @return :
      */
     List<Map<String, Object>> riskAssessTable(String menuId, String xzqdms);
}
