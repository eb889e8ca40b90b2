package cn.syvatec.gtc.landplan.index.service.interf.ghpx;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.MasterPlanRevisionDTO;
import cn.syvatec.gtc.landplan.index.entity.ghpx.MasterPlanRevision;

import java.util.List;

/**
 * @Description 总体规划修改数据表service层
 */

public interface MasterPlanRevisionService extends BaseService<MasterPlanRevision> {
    /**
     * 分页查询总体规划修改数据
     *
     * @param page     页面
     * @param pageSize 页面容量
     * @return result
     */
    List<MasterPlanRevisionDTO> getZtghxgListPage(int page, int pageSize, String quxian);

    /**
     * 统计总体规划修改数据总数（分页前）
     */
    long getZtghxgCount(String params);
}
