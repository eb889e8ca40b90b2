/*
 * Declares a Feign client for the index-manage service that fetches one page of table rows from
 * rest/ztghxg as a TableRequestList.
 */
package cn.syvatec.gtc.landplan.index.common.client.ghpx;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.index-manage:index-manage}")
@RequestMapping("rest/ztghxg")
public interface MasterPlanRevisionClient {

    /**
     * 获取 主体规划修改数据表格列表
     */
    @GetMapping(value = "/getZtghxgListPage")
    TableRequestList getZtghxgListPage(@RequestParam(value = "page") int page,
                                       @RequestParam(value = "limit") int limit,
                                       @RequestParam(value = "params") String params);
}
