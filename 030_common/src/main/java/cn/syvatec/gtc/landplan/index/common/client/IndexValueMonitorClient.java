/*
 * Declares a Feign client for the rest/indexValue endpoints of the service named by
 * app.services.index-manage, or index-manage by default. It fetches index values as
 * IndexValueMonitorDTO lists, warning counts, map data and a MonitorTableRequestList for the
 * overview table. Several calls pack all their filters into one params query string, whose format
 * is set by the server.
 */
package cn.syvatec.gtc.landplan.index.common.client;

import cn.syvatec.gtc.landplan.core.model.MonitorTableRequestList;
import cn.syvatec.gtc.landplan.index.common.domain.dto.IndexValueMonitorDTO;

import java.util.HashMap;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.index-manage:index-manage}")
@RequestMapping(value = "rest/indexValue")
public interface IndexValueMonitorClient  {

    /**
     * The whole filter travels in the single params query value, and the reply is decoded into a
     * concrete HashMap.
     */
    @GetMapping("getSevereWarningCount")
    HashMap<String, Object> getSevereWarningCount(@RequestParam(name = "params") String params);

    /**
     * id is required, while nf, xzqdm and name are optional query filters; getXzqdmItemValueList
     * takes the same four values but calls a different path.
     */
    @GetMapping("/indicator/item-value-list")
    List<IndexValueMonitorDTO> getItemValueList(@RequestParam(value = "id") String id, @RequestParam(value = "nf", required = false) String nf,
                                                @RequestParam(value = "xzqdm", required = false) String xzqdm, @RequestParam(value = "name", required = false) String name);

    /**
     * Both values are path segments: with id a and nf 3, the request is GET
     * rest/indexValue/indicator/a/3/nf-value-list.
     */
    @GetMapping("/indicator/{id}/{nf}/nf-value-list")
    List<IndexValueMonitorDTO> getItemValueListByNf(@PathVariable("id") String id, @PathVariable("nf") Integer nf);

    @GetMapping("getMonitorOverviewTableData")
    MonitorTableRequestList<IndexValueMonitorDTO> getMonitorOverviewTableData(@RequestParam(name = "params") String params);

    /**
     * id is required and nf is optional, and each map in the reply is an untyped row.
     */
    @GetMapping("getShowInMapData")
    List<HashMap<String, Object>> getShowInMapData(@RequestParam(name = "id") String id, @RequestParam(value = "nf", required = false)  String nf);

    @GetMapping("getIndexValueMonitorDTOData")
    List<IndexValueMonitorDTO> getIndexValueMonitorDTOData(@RequestParam(name = "params") String params);

    /**
     * Takes no filters and returns whatever grouping the server applies.
     */
    @GetMapping("getGroupByNfAndName")
    List<IndexValueMonitorDTO> getGroupByNfAndName();

    @GetMapping("getGroupByXzqAndName")
    List<IndexValueMonitorDTO> getGroupByXzqAndName();

    @GetMapping("/indicator/xzqdm-item-value-list")
    List<IndexValueMonitorDTO> getXzqdmItemValueList(@RequestParam(value = "id") String id, @RequestParam(value = "nf", required = false) String nf,
                                                     @RequestParam(value = "xzqdm", required = false) String xzqdm, @RequestParam(value = "name", required = false) String name);

}
