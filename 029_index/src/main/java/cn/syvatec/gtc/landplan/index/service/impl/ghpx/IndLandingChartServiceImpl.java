/*
 * Returns one page of indicator-landing chart DTOs from the mapper, along with a count of the
 * matching rows. The list call turns the JSON filter text into a query map, adds paging keys and
 * three consecutive statistics years, and never returns null.
 */
package cn.syvatec.gtc.landplan.index.service.impl.ghpx;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.IndLandingChartDTO;
import cn.syvatec.gtc.landplan.index.entity.ghpx.IndLandingChart;
import cn.syvatec.gtc.landplan.index.mapper.ghpx.IndLandingChartMapper;
import cn.syvatec.gtc.landplan.index.service.interf.ghpx.IndLandingChartService;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class IndLandingChartServiceImpl extends BaseServiceImpl<IndLandingChartMapper, IndLandingChart> implements IndLandingChartService {

    @Override
    public List<IndLandingChartDTO> getZbldstListPage(int page, int limit, String params) {
        // params must be JSON object text. The page and limit put below replace any keys of the
        // same name that it holds.
        Map<String, Object> paramMap = JSON.parseObject(params, Map.class);
        //设置页码与每页显示数量
        paramMap.put("page", page);
        paramMap.put("limit", limit);
        //统计年份固定为2020年及前两年
        int currentYear = 2020;
        paramMap.put("currentYear", currentYear);
        // The years step back from currentYear: if currentYear is Y, secondYear is Y-1 and
        // firstYear is Y-2.
        int secondYear = currentYear - 1;
        paramMap.put("secondYear", secondYear);
        int firstYear = currentYear - 2;
        paramMap.put("firstYear", firstYear);

        List<IndLandingChartDTO> zbldstList = baseMapper.getZbldstListPage(paramMap);
        // A null or empty mapper result becomes a new empty list, so callers can loop over it
        // without checking for null.
        if (CollectionUtils.isEmpty(zbldstList)) {
            zbldstList = new ArrayList<>();
        }
        return zbldstList;
    }

    @Override
    public long getZbldstCount(String params) {
        // The count query gets only the parsed filters, with no paging or year keys.
        return baseMapper.getZbldstCount(JSON.parseObject(params, Map.class));
    }
}
