package cn.syvatec.gtc.landplan.index.web.ghpx;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.MasterPlanRevisionDTO;
import cn.syvatec.gtc.landplan.index.service.interf.ghpx.MasterPlanRevisionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 总体规划修改 controller
 *
 */
@RestController
@RefreshScope
@CrossOrigin
@RequestMapping("rest/ztghxg")
@Api(value = "MasterPlanRevisionController", tags = "总体规划修改接口")
public class MasterPlanRevisionController {
    @Autowired
    MasterPlanRevisionService masterPlanRevisionService;


    /**
     * Blank or missing params becomes an empty JSON object before the query, so the service never
     * receives null.
     */
    @GetMapping("getZtghxgListPage")
    @ApiOperation("总体规划修改数据")
    public TableRequestList getZtghxgListPage(int page, int limit, String params) {
        if (StringUtils.isBlank(params)) {
            params = "{}";
        }
        List<MasterPlanRevisionDTO> ztghxgList = masterPlanRevisionService.getZtghxgListPage(page, limit, params);
        // The table total is the full match count, not just the number of rows on this page.
        return new TableRequestList(masterPlanRevisionService.getZtghxgCount(params), ztghxgList);
    }

}
