package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoFlCoverDTO;
import cn.syvatec.gtc.landplan.common.entity.examine.GeoFlCover;

import java.util.List;

/**
 * 水土流失程度分析 服务类
 */
public interface GeoFlCoverService extends BaseService<GeoFlCover> {
    /**
     * 获取行政区域 、编码下水土流失程度列表
     *
     * @param xzqdm
     * @param type
     * @return
     *
     */
    List<GeoFlCoverDTO> getSsfgDataListByXzqdm(String xzqdm, String year, String type, String level);
}
