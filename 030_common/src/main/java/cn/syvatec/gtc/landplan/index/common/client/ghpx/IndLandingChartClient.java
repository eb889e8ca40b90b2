/*
 * Declares a Feign client that fetches one page of table data from rest/zbldst on the index-manage
 * service and returns it as a TableRequestList.
 */
package cn.syvatec.gtc.landplan.index.common.client.ghpx;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.index-manage:index-manage}")
@RequestMapping("rest/zbldst")
public interface IndLandingChartClient {

    /**
     * page and limit are primitive ints, so both are always sent; params is passed through
     * unchanged as a string for the server to interpret.
     */
    @GetMapping(value = "/getZbldstListPage")
    TableRequestList getZbldstListPage(@RequestParam(value = "page") int page,
                                       @RequestParam(value = "limit") int limit,
                                       @RequestParam(value = "params") String params);
}
