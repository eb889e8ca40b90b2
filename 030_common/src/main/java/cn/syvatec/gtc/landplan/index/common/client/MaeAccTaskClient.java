/*
 * Declares a Feign client for the rest/maeAccTask endpoints of the service named by
 * app.services.index-manage, or index-manage by default, to page, fetch, update and delete
 * MaeAccTaskDTO records.
 */
package cn.syvatec.gtc.landplan.index.common.client;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeAccTaskDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.index-manage:index-manage}")
@RequestMapping(value = "rest/maeAccTask")
public interface MaeAccTaskClient {

    /**
     * page and rows are primitive ints, so a value is always sent even though required is false.
     * The Java rows argument goes out as limit: page 2 with rows 10 gives page=2&limit=10. The raw
     * TableRequestList carries no element type.
     */
    @GetMapping("/getPageMaeAccTaskList")
    TableRequestList getPageMaeAccTaskList(@RequestParam(name = "page", required = false) int page,
                                                 @RequestParam(name = "limit", required = false) int rows,
                                                 @RequestParam(name = "params") String params);

    @GetMapping("/findMaeAccTaskById")
    MaeAccTaskDTO findMaeAccTaskById(@RequestParam(name = "id",required = false) String id);

    @PostMapping("/updateMaeAccTask")
    String updateMaeAccTask(@RequestBody MaeAccTaskDTO maeAccTaskDTO);

    /**
     * The id is sent as an optional query parameter on a POST, and the reply body is returned as a
     * string.
     */
    @PostMapping("/deleteMaeAccTask")
    String deleteMaeAccTask(@RequestParam(name = "id",required = false) String id);
}
