package cn.syvatec.gtc.landplan.index.service.interf.ghpx;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.SelProjPlanDTO;
import cn.syvatec.gtc.landplan.index.entity.ghpx.SelProjPlan;

import java.util.List;

/**
 * @Description 实施项目规划许可证数据表service层
 */

public interface SelProjPlanService extends BaseService<SelProjPlan> {
    /**
     * 分页查询
     * @return
     */
    List<SelProjPlanDTO> getSelProjPlanListPage(int page,int pageSize,String quxian);
}
