package cn.syvatec.gtc.landplan.monitor.common.client;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 风险评估 Client
 *
 */
@FeignClient("${app.services.monitor-manage:monitor-manage}")
@RequestMapping("rest/geo-risk-assess")
public interface GeoRiskAssessClient {

}
