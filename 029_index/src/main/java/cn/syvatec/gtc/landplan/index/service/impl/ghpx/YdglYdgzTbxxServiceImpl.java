/*
 * Pages land-use project rows as maps and adds the unit names of each row's project to that row.
 * Filter parsing and the unit lookup are both handed to the project service, while the remaining
 * methods pass a parameter map straight to a mapper query.
 */
package cn.syvatec.gtc.landplan.index.service.impl.ghpx;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.index.entity.ghpx.YdglYdgzTbxx;
import cn.syvatec.gtc.landplan.index.mapper.ghpx.YdglYdgzTbxxMapper;
import cn.syvatec.gtc.landplan.index.service.interf.ghpx.YdglYdgzTbxxService;
import cn.syvatec.gtc.landplan.index.service.interf.ghpx.YdglZtghXmtbxxService;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class YdglYdgzTbxxServiceImpl extends BaseServiceImpl<YdglYdgzTbxxMapper, YdglYdgzTbxx> implements YdglYdgzTbxxService {


    /**
     * This service supplies stringToMap for filter parsing and getXmxxAndBzdwById for the unit
     * names of each row.
     */
    @Autowired
    YdglZtghXmtbxxService ydglZtghXmtbxxService;

    @Override
    public IPage<Map<String, Object>> getYdglYdgzTbxxListPage(String params, int limit, int page) {
        IPage<Map<String, Object>> iPage = new Page(page, limit);
        // stringToMap turns region into a prefix-match condition and turns shzt, year and month
        // into lists before the mapper sees them.
        Map<String, Object> map = ydglZtghXmtbxxService.stringToMap(params);

        // The mapper result is copied into an ArrayList, so the placeholder row below can be added
        // to it.
        List<Map<String, Object>> meaLandMonitorList = new ArrayList<>(baseMapper.selectYdglYdgzTbxxListPage(map, iPage));
        // With no rows, the page gets one map holding only SHZT_STR, so its record list is never
        // empty.
        if (CollectionUtils.isEmpty(meaLandMonitorList)) {
            //如果为空则给个SHZT_STR：“”，用于前台初始化查询
            Map<String, Object> mapDemo = new HashMap<>();
            mapDemo.put("SHZT_STR", "");
            meaLandMonitorList.add(mapDemo);
        } else {
            for (int i = 0; i < meaLandMonitorList.size(); i++) {
                // Every row must carry a non-null XM_ID; the value is turned into a string and
                // used to look up its units.
                String xmId = meaLandMonitorList.get(i).get("XM_ID").toString();
                // The returned map has qtbzdw and cbdwmc, each holding unit names joined with "、",
                // or empty strings when the project or its units are missing.
                Map bzdwMap = ydglZtghXmtbxxService.getXmxxAndBzdwById(xmId);
                meaLandMonitorList.get(i).put("QTBZDW", bzdwMap.get("qtbzdw"));
                meaLandMonitorList.get(i).put("CBDWMC", bzdwMap.get("cbdwmc"));
            }
        }

        // The page object keeps the paging settings passed in, and its records are replaced by the
        // enriched or placeholder list.
        iPage.setRecords(meaLandMonitorList);
        return iPage;
    }

    @Override
    public List<Map<String, Object>> findQdqsList(Map params) {
        return baseMapper.findQdqsList(params);
    }

    @Override
    public List<Map<String, Object>> findYdglYdgzTbxxList(Map params) {
        return baseMapper.findYdglYdgzTbxxList(params);
    }

    @Override
    public List<Map<String, Object>> findQtbzdwList(Map params) {
        return baseMapper.findQtbzdwList(params);
    }

    @Override
    public List<Map<String, Object>> findHxnrbzList(Map params) {
        return baseMapper.findHxnrbzList(params);
    }

    @Override
    public List<Map<String, Object>> findSjgjzldqList(Map params) {
        return baseMapper.findSjgjzldqList(params);
    }
}
