/*
 * Declares a Feign client for the index-manage service that looks up, lists by page, saves and
 * deletes SelProjPlanDTO records under rest/sele. Saving posts the DTO as a JSON body and gets a
 * SelProjPlanDTO back, while lookup and deletion pass the id as a query parameter.
 */
package cn.syvatec.gtc.landplan.index.common.client.ghpx;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.SelProjPlanDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.index-manage:index-manage}")
@RequestMapping(value = "rest/sele")
public interface SelProjPlanCilent {
    /**
     * id is optional, so a call with a null id still goes out, only without that parameter.
     */
    @GetMapping(value = "/findSelProjPlanById")
    SelProjPlanDTO findSelProjPlanById(@RequestParam(value = "id", required = false) String id);


    @GetMapping(value = "/getSelProjPlanListPage")
    TableRequestList getSelProjPlanListPage(@RequestParam(value = "page") int page, @RequestParam(value = "limit") int limit,
                                            @RequestParam(value = "params") String params);


    @PostMapping(value = "/saveSelProjPlan")
    SelProjPlanDTO saveSelProjPlan(@RequestBody SelProjPlanDTO selProjPlanDTO);


    /**
     * Deletion goes over GET with a required id query parameter, and the server's reply comes back
     * as a String.
     */
    @GetMapping(value = "/deleteSelProjPlan")
    String deleteSelProjPlan(@RequestParam(value = "id") String id);

}
