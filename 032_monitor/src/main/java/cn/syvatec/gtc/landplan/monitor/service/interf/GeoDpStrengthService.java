package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoDpStrengthDTO;
import cn.syvatec.gtc.landplan.monitor.entity.oneMapAnalysis.GeoDpStrength;

import java.util.List;

/**
 * 单斑图斑信息 服务类
 */
public interface GeoDpStrengthService extends BaseService<GeoDpStrength> {
    /**
     * 获取行政区域 、编码下克服强度等级列表
     *
     * @param xzqdm
     * @param type
     * @return :
     */
    List<GeoDpStrengthDTO> getKfqdDataListByXzqdm(String xzqdm, String year, String type);
}
