/*
 * Returns one page of selected project plans. The JSON filter text plus page and limit go to the
 * mapper, and each returned entity is copied into a new DTO. The result list is created up front,
 * so an empty or null mapper result gives an empty list, never null.
 */
package cn.syvatec.gtc.landplan.index.service.impl.ghpx;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.SelProjPlanDTO;
import cn.syvatec.gtc.landplan.index.entity.ghpx.SelProjPlan;
import cn.syvatec.gtc.landplan.index.mapper.ghpx.SelProjPlanMapper;
import cn.syvatec.gtc.landplan.index.service.interf.ghpx.SelProjPlanService;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class SelProjPlanServiceImpl extends BaseServiceImpl<SelProjPlanMapper, SelProjPlan> implements SelProjPlanService {

    @Override
    public List<SelProjPlanDTO> getSelProjPlanListPage(int page, int limit, String params) {
        Map<String, Object> paramMap = JSON.parseObject(params, Map.class);
        //设置页码与每页显示数量
        paramMap.put("page", page);
        paramMap.put("limit", limit);
        // The DTO list exists before the query runs, so a null mapper result leaves it empty.
        List<SelProjPlanDTO> selProjPlanDTOList = new ArrayList<>();
        List<SelProjPlan> selProjPlanList = baseMapper.getSelProjPlanListPage(paramMap);
        if (CollectionUtils.isNotEmpty(selProjPlanList)) {
            for (SelProjPlan selProjPlan : selProjPlanList) {
                SelProjPlanDTO selProjPlanDTO = new SelProjPlanDTO();
                // Spring's copyProperties copies each readable entity property to the DTO property
                // with the same name and a compatible type. Properties without a match are left
                // unset.
                BeanUtils.copyProperties(selProjPlan, selProjPlanDTO);
                selProjPlanDTOList.add(selProjPlanDTO);
            }
        }
        return selProjPlanDTOList;
    }
}
