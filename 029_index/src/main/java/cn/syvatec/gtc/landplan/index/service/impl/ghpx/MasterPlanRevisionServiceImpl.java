/*
 * Returns one page of master-plan revision DTOs from the mapper, along with a count of the
 * matching rows. The list call parses the JSON filter text, adds the page, the limit and three
 * consecutive statistics years, and replaces a null result with an empty list.
 */
package cn.syvatec.gtc.landplan.index.service.impl.ghpx;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.MasterPlanRevisionDTO;
import cn.syvatec.gtc.landplan.index.entity.ghpx.MasterPlanRevision;
import cn.syvatec.gtc.landplan.index.mapper.ghpx.MasterPlanRevisionMapper;
import cn.syvatec.gtc.landplan.index.service.interf.ghpx.MasterPlanRevisionService;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class MasterPlanRevisionServiceImpl extends BaseServiceImpl<MasterPlanRevisionMapper, MasterPlanRevision> implements MasterPlanRevisionService {

    @Override
    public List<MasterPlanRevisionDTO> getZtghxgListPage(int page, int limit, String params) {
        // params must be JSON object text. page and limit overwrite any keys of the same name that
        // it holds.
        Map<String, Object> paramMap = JSON.parseObject(params, Map.class);
        //设置页码与每页显示数量
        paramMap.put("page", page);
        paramMap.put("limit", limit);
        //统计年份固定为2020年及前两年
        int currentYear = 2020;
        paramMap.put("currentYear", currentYear);
        // secondYear and firstYear are one and two years before currentYear, so the query always
        // covers three consecutive years.
        int secondYear = currentYear - 1;
        paramMap.put("secondYear", secondYear);
        int firstYear = currentYear - 2;
        paramMap.put("firstYear", firstYear);

        List<MasterPlanRevisionDTO> ztghxgList = baseMapper.getZtghxgListPage(paramMap);
        // Callers get an empty list rather than null when nothing matches.
        if (CollectionUtils.isEmpty(ztghxgList)) {
            ztghxgList = new ArrayList<>();
        }
        return ztghxgList;
    }

    @Override
    public long getZtghxgCount(String params) {
        // The count uses only the parsed filters. The page, limit and year keys added in the list
        // method do not reach it.
        return baseMapper.getZtghxgCount(JSON.parseObject(params, Map.class));
    }
}
