/*
 * Declares a stateless OpenFeign client for the same configurable index-manage service, with three
 * independent POST calls whose String arguments all go as query parameters rather than a body.
 */
package cn.syvatec.gtc.landplan.index.common.client;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.index-manage:index-manage}")
@RequestMapping(value = "rest/YWSC")
public interface YwscClient {
    @PostMapping(value = "/sumData")
    String sumData(@RequestParam("layerName") String layerName, @RequestParam("where") String where);


    @PostMapping(value = "/control")
    String ScControl(@RequestParam("type") String type,@RequestParam("xmid") String xmid, @RequestParam("xzqdm") String xzqdm);


    /**
     * Returns a raw List, so its element types are whatever the JSON decoder produces.
     */
    @PostMapping(value = "/transfer")
    List transferData(@RequestParam("xmid") String xmid, @RequestParam("listId") String listId);



}
