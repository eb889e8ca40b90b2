/*
 * Builds one result record for each posted check item under the given project, then stores them
 * all with a single batch call to the result service and returns that call's Boolean.
 */
package cn.syvatec.gtc.landplan.examine.web.orCkResult;

import cn.syvatec.gtc.landplan.core.utils.UUIDUtil;
import cn.syvatec.gtc.landplan.examine.entity.OrCkResult;
import cn.syvatec.gtc.landplan.examine.service.interf.OrCkResultService;
import cn.syvatec.gtc.landplan.index.common.domain.dto.OrCkItemDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("rest/orCkResult")
public class OrCkResultController {

    @Autowired
    OrCkResultService orCkResultService;

    @PostMapping("save/orCkResult/list")
    public Boolean saveOrCkResultList(@RequestBody List<OrCkItemDTO> orCkItemList, @RequestParam("project_id") String project_id){
        List<OrCkResult> orCkResults = new ArrayList<>();
        for (OrCkItemDTO orCkItemTemp : orCkItemList){
            OrCkResult orCkResult = new OrCkResult();
            // Each record gets a freshly generated id rather than one taken from the item; the
            // item's own id goes into the ci id field instead.
            orCkResult.setId(UUIDUtil.generate());
            orCkResult.setCiId(orCkItemTemp.getId());
            orCkResult.setProId(project_id);
            // The timestamp is taken per record inside the loop, so records in one batch can
            // differ slightly in time.
            orCkResult.setCheckat(new Date());
            orCkResult.setDescription("这是记录"+orCkItemTemp.getName()+"审查结果数据");
            // Every new record starts with ispass 0, whatever the posted item holds.
            orCkResult.setIspass(0);
            orCkResults.add(orCkResult);
        }
        // An empty posted list still reaches the service, as an empty batch.
        return orCkResultService.saveOrUpdateBatch(orCkResults);
    }

}
