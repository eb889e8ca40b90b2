package cn.syvatec.gtc.landplan.index.service.interf.ghpx;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.IndLandingChartDTO;
import cn.syvatec.gtc.landplan.index.entity.ghpx.IndLandingChart;

import java.util.List;

/**
 * @Description 指标落地数据表service层
 */

public interface IndLandingChartService extends BaseService<IndLandingChart> {
    /**
     * 分页查询指标落地数据
     *
     * @param page     页面
     * @param pageSize 页面容量
     * @return result
     */
    List<IndLandingChartDTO> getZbldstListPage(int page, int pageSize, String quxian);

    /**
     * 统计指标落地数据总数（分页前）
     */
    long getZbldstCount(String params);
}
