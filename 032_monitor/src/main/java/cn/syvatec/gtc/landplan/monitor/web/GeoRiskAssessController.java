/*
 * REST endpoints under rest/geo-risk-assess that return risk assessment data for one
 * administrative area or for several. Each handler checks that menuId and xzqdm are not blank,
 * then delegates to IGeoRiskAssessService. If either value is blank, the handler returns null
 * instead.
 */
package cn.syvatec.gtc.landplan.monitor.web;

import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoRiskAssessDTO;
import cn.syvatec.gtc.landplan.monitor.service.interf.IGeoRiskAssessService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("rest/geo-risk-assess")
@Api(value = "GeoRiskAssessController", tags = "风险评估接口")
public class GeoRiskAssessController {
    @Autowired
    IGeoRiskAssessService geoRiskAssessService;

    @GetMapping("getAssessDatas")
    @ApiOperation("获取单个行政区评估数据")
    public List<GeoRiskAssessDTO> getAssessDatas(@RequestParam(value = "menuId") String menuId, @RequestParam(value = "xzqdm") String xzqdm, @RequestParam(value = "type") String type) {
        if (StringUtils.isNotBlank(menuId) && StringUtils.isNotBlank(xzqdm)) {
            // type is passed on without any check and may be blank.
            return geoRiskAssessService.riskAssessList(menuId, xzqdm, type);
        } else {
            return null;
        }
    }

    @GetMapping("table/assessDatas")
    @ApiOperation("获取多个行政区评估数据")
    public List<Map<String, Object>> getAssessTableList(@RequestParam(value = "menuId") String menuId, @RequestParam(value = "xzqdm") String xzqdm) {
        if (StringUtils.isNotBlank(menuId) && StringUtils.isNotBlank(xzqdm)) {
            // xzqdm is passed on as a single string; the service contract allows it to hold
            // several comma-separated codes.
            return geoRiskAssessService.riskAssessTable(menuId, xzqdm);
        } else {
            return null;
        }
    }

}
