/*
 * Asks the service named by app.services.resource-TDAnalysisService (default
 * resource-TDAnalysisService) over Feign for one count, decoded as a primitive long.
 */
package cn.syvatec.gtc.resource.clients.analysisconfig;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@FeignClient(name = "${app.services.resource-TDAnalysisService:resource-TDAnalysisService}")
@RequestMapping("/commonAnalysis")
public interface AnalysisConfigClient {

    /**
     * @description 获取图纸资源数量
     */
    @GetMapping(value = "/getMapResourceCount")
    long getMapResourceCount();
}
