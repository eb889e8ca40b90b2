/*
 * Builds, for one project and plan type, a list of check items, each carrying the opinions
 * recorded against it. The items come from the remote IdxCkClient, and the project's check results
 * supply the item ids. The opinion mapper then fetches the opinions for those ids, and the service
 * joins opinions to items in memory. The output follows the order of the client's item list, and
 * every item appears even when it has no opinions.
 */
package cn.syvatec.gtc.landplan.examine.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.examine.entity.OrCkOpinion;
import cn.syvatec.gtc.landplan.examine.entity.OrCkResult;
import cn.syvatec.gtc.landplan.examine.mapper.OrCkOpinionMapper;
import cn.syvatec.gtc.landplan.examine.service.interf.OrCkOpinionService;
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
public class OrCkOpinionServiceImpl extends BaseServiceImpl<OrCkOpinionMapper, OrCkOpinion> implements OrCkOpinionService {

    @Autowired
    OrCkResultService orCkResultService;

    @Autowired
    IdxCkClient idxCkClient;

    @Override
    public  List<Map<String,Object>> getExamineCkOpinionList(String project_id,String planType) {
        List<Map<String,Object>> returnMapList = new ArrayList<Map<String,Object>>();
        List<Map<String,Object>> ckItemRelSystemList = idxCkClient.getOrCkItemRelSystemList(planType);
        List<OrCkResult> orCkResults = orCkResultService.list(new QueryWrapper<OrCkResult>().eq("PRO_ID",project_id));
        List<String> ckItemIdList = new ArrayList<>();
        // Results with a blank ci_id are skipped; duplicate ids are kept, so the same id can
        // appear twice in the list.
        for (OrCkResult orCkResult : orCkResults) {
            if(StringUtils.isNotBlank(orCkResult.getCiId())){
            ckItemIdList.add(orCkResult.getCiId());}
        }

        Map<String, Object> param = new HashMap<>(3);
        param.put("ckItemIdList", ckItemIdList);
        // Opinions for all collected item ids are fetched in a single query rather than one query
        // per item.
        List<Map<String, Object>> orCkExamineOpinions = baseMapper.getExamineCkOpinionList(param);


        // Nested join in which each item scans every opinion. Example: 3 items and 4 opinions
        // whose CI_ID equals the second item's id give 3 entries, the second holding 4 opinions
        // and the other two holding empty lists.
        for (Map<String,Object> ckItemRelSystemMap : ckItemRelSystemList) {
            Map<String,Object> stringMap = new HashMap<>(3);
            List<Map<String,Object>> opinionMaps = new ArrayList<Map<String,Object>>();

            // The client's maps use the lowercase keys name, ctype and id, while the output uses
            // uppercase keys.
            stringMap.put("NAME",ckItemRelSystemMap.get("name"));
            stringMap.put("CK_TYPE",ckItemRelSystemMap.get("ctype"));

            for (Map<String,Object> opinionMap : orCkExamineOpinions){
                // Each item map must carry an id, because toString is called on it. The opinion's
                // CI_ID goes through String.valueOf, so a missing CI_ID becomes the text "null"
                // and matches no real id.
                if (StringUtils.equals(ckItemRelSystemMap.get("id").toString(),String.valueOf(opinionMap.get("CI_ID")))){

                    String CI_ID = String.valueOf(opinionMap.get("CI_ID"));

                    Map<String,Object> tmpMap = new HashMap<>();
                    tmpMap.put("TITLE",opinionMap.get("TITLE"));
                    tmpMap.put("OPINION",opinionMap.get("OPINION"));
                    opinionMaps.add(tmpMap);
                }
            }

            // Set for every item, so callers get an empty list rather than a missing key when an
            // item has no opinions.
            stringMap.put("OPINION_LIST",opinionMaps);

            returnMapList.add(stringMap);
        }
        return returnMapList;
    }
}
