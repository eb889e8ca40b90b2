/*
 * Declares a Feign client for the service registered as monitor-manage-y, with five parameterless
 * POST endpoints under rest/monitorOverview that return raw lists, lists of maps or a
 * TableRequestList.
 */
package cn.syvatec.gtc.landplan.common.clients.monitor;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;

import java.util.HashMap;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@FeignClient(value = "monitor-manage-y")
@RequestMapping(value = "rest/monitorOverview")
public interface MonitorOverviewClient {

    /**
     * The URL uses the path string ecotope, not the method name ecoTope.
     */
    @PostMapping(value = "ecotope")
    List ecoTope();

    @PostMapping(value = "detailsData")
    List<HashMap> detailsData();

    @PostMapping(value = "ghqfData")
    List ghqfData();

    @PostMapping(value = "sxgkData")
    List<HashMap> sxgkData();

    @PostMapping(value = "kflyData")
    TableRequestList kflyData();
}
