package cn.syvatec.gtc.landplan.index.web.ghpx;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.IndLandingChartDTO;
import cn.syvatec.gtc.landplan.index.service.interf.ghpx.IndLandingChartService;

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
 * 总体规划指标落地上图
 *
 */
@RestController
@RefreshScope
@CrossOrigin
@RequestMapping("rest/zbldst")
@Api(value = "IndLandingChartController", tags = "总体规划指标落地上图接口")
public class IndLandingChartController {
    @Autowired
    IndLandingChartService indLandingChartService;

    /**
     * Blank or missing params is turned into an empty JSON object, so the service always receives
     * a non-null filter.
     */
    @GetMapping("getZbldstListPage")
    @ApiOperation("总体规划修改数据")
    public TableRequestList getZbldstListPage(int page, int limit, String params) {
        if (StringUtils.isBlank(params)) {
            params = "{}";
        }
        List<IndLandingChartDTO> ztghxgList = indLandingChartService.getZbldstListPage(page, limit, params);
        // The total given to the table counts all matching rows, not only this page.
        return new TableRequestList(indLandingChartService.getZbldstCount(params), ztghxgList);
    }

}
