/*
 * Declares a read-only Feign client for the home page statistics under /monitor/rest/v1/home. The
 * calls take no arguments and are independent of one another.
 */
package cn.syvatec.gtc.csc.deploy.client.monitor;

import cn.syvatec.gtc.csc.deploy.domain.dto.statistics.AlertLabelStatisticsDTO;
import cn.syvatec.gtc.csc.deploy.domain.dto.statistics.AlertLevelStatisticsDTO;
import cn.syvatec.gtc.csc.deploy.domain.dto.statistics.EsDiskStatisticsDTO;
import cn.syvatec.gtc.csc.deploy.domain.dto.statistics.HomeStatisticsDTO;

import java.util.List;
import java.util.Set;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Binds to the same deploy-ui service name and URL properties as the other monitor clients.
 */
@FeignClient(name = "${app.services.deploy-ui:deploy-ui}", url = "${app.deploy-ui:localhost}")
@RequestMapping("/monitor/rest/v1/home")
public interface HomeManagerClient {

    /**
     * Fetches alert counts grouped by level as a single object.
     */
    @GetMapping("/alert/level/statistics")
    AlertLevelStatisticsDTO alertLevelStatistics();

    /**
     * 日志硬盘使用率
     *
     * @return
     */
    @GetMapping("/log/disk/statistics")
    Set<EsDiskStatisticsDTO> logDiskStatistics();

    /**
     * 首页统计
     *
     * @return
     */
    @GetMapping("/statistics")
    HomeStatisticsDTO homeStatistics();

    /**
     * Fetches per-label statistics for the current alerts as a list.
     */
    @GetMapping("/current/label/statistics")
    List<AlertLabelStatisticsDTO> currLabelStatistics();
}
