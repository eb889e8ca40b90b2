/*
 * Reads risk-assessment results from monitor-manage under rest/geo-risk-assess, either as typed
 * DTOs or as loose row maps for table display. Both GET calls take the same menu and region codes.
 */
package cn.syvatec.gtc.landplan.monitor.common.client;

import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoRiskAssessDTO;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 风险评估 Client
 *
 */
@FeignClient("${app.services.monitor-manage:monitor-manage}")
@RequestMapping("rest/geo-risk-assess")
public interface GeoRiskAssessClient {

    /**
     * Only this call adds type, so the table call at table/assessDatas has no way to narrow by it.
     */
    @GetMapping("getAssessDatas")
    List<GeoRiskAssessDTO> getAssessDatas(@RequestParam(value = "menuId") String menuId, @RequestParam(value = "xzqdm") String xzqdm, @RequestParam(value = "type") String type);

    /**
     * Rows come back as string-keyed maps, so callers read each value by key rather than through a
     * typed field.
     */
    @GetMapping("table/assessDatas")
    List<Map<String, Object>> getAssessTableList(@RequestParam(value = "menuId") String menuId, @RequestParam(value = "xzqdm") String xzqdm);

}
