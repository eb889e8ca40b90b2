/*
 * Service contract for land monitor records with one paged query, where pageNum and pageSize
 * select a MyBatis-Plus IPage of map rows for a type.
 */
package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.common.base.BaseService;
import cn.syvatec.gtc.landplan.common.entity.monitor.MaeLandMonitor;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.Map;

public interface MaeLandMonitorService extends BaseService<MaeLandMonitor> {

    IPage<Map<String, Object>> maeLandByTypePage(int pageNum, int pageSize, String type);
}
