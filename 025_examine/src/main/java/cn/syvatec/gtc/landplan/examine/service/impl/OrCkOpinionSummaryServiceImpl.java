/*
 * Lists the opinion summaries of one project, labelled with check item and index system names.
 * Item ids are taken from the project's check results. IdxCkClient resolves those ids to item and
 * system names, and the summary mapper loads the summaries for the same ids. A nested loop then
 * joins the two by matching each item map's ID to each summary's sysId. Each match yields one flat
 * entry, so items without summaries are left out.
 */
package cn.syvatec.gtc.landplan.examine.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.examine.entity.OrCkOpinionSummary;
import cn.syvatec.gtc.landplan.examine.entity.OrCkResult;
import cn.syvatec.gtc.landplan.examine.mapper.OrCkOpinionSummaryMapper;
import cn.syvatec.gtc.landplan.examine.service.interf.OrCkOpinionSummaryService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrCkResultService;
import cn.syvatec.gtc.landplan.index.common.client.IdxCkClient;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrCkOpinionSummaryServiceImpl extends BaseServiceImpl<OrCkOpinionSummaryMapper, OrCkOpinionSummary> implements OrCkOpinionSummaryService {

    @Autowired
    OrCkResultService orCkResultService;

    @Autowired
    IdxCkClient idxCkClient;

    @Override
    public List<Map<String, String>> getOpinionSummaryList(String project_id) {

        List<Map<String, String>> returnList = new ArrayList<Map<String, String>>();




        List<OrCkResult> orCkResults = orCkResultService.list(new QueryWrapper<OrCkResult>().eq("PRO_ID",project_id));
        List<String> ckItemIdList = new ArrayList<>();
        // Blank ci_id values are skipped, and the same id list feeds both the remote lookup and
        // the summary query.
        for (OrCkResult orCkResult : orCkResults) {
            if(StringUtils.isNotBlank(orCkResult.getCiId())){
            ckItemIdList.add(orCkResult.getCiId());}
        }

        List<Map<String, String>> ckitemMapList = idxCkClient.getCkItemAndIdxSystemByCkItemIdList(ckItemIdList);


        Map<String, Object> param = new HashMap<>(1);
        param.put("ckItemIdList", ckItemIdList);
        List<OrCkOpinionSummary> orCkOpinionSummaries = baseMapper.getOpinionSunmmaryList(param);


        // Output follows the item order. Example: items A and B with summaries whose sysId is A, A
        // and C give two entries, both labelled with A's names; B and C produce nothing.
        for (Map<String, String> map : ckitemMapList) {
            for (OrCkOpinionSummary orCkOpinionSummary : orCkOpinionSummaries) {
                // StringUtils.equals is null-safe and treats two nulls as equal, so an item
                // without an ID also matches summaries without a sysId.
                if (StringUtils.equals(map.get("ID"),orCkOpinionSummary.getSysId())){
                    Map<String, String> returnMap = new HashMap<>(3);
                    returnMap.put("NAME",map.get("NAME"));
                    returnMap.put("SYSTEM_NAME",map.get("SYSTEM_NAME"));
                    returnMap.put("OPINION",orCkOpinionSummary.getOpinion());
                    returnList.add(returnMap);
                }
            }
        }

        return returnList;
    }
}
