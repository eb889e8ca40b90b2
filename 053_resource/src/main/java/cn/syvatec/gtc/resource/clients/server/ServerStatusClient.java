/*
 * Declares a Spring Cloud OpenFeign client that turns each call into an HTTP request to the
 * service named resource-server, under the /server mapping. Callers hold a proxy of this interface
 * and call it in no set order. Saves send ServerStatus records as JSON request bodies. Lookups and
 * updates send query parameters. Paged reads pass a filter value with a Pageable and get back a
 * Spring Data Page of current or historical records.
 */
package cn.syvatec.gtc.resource.clients.server;

import cn.syvatec.gtc.resource.domain.server.ServerStatus;
import cn.syvatec.gtc.resource.domain.server.ServerStatusHis;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "resource-server")
@RequestMapping(value = "/server")
public interface ServerStatusClient {
    @RequestMapping(value = "/saveServerStatus")
    void saveServerStatus(@RequestBody ServerStatus serverStatus);

    /**
     * Only this save is pinned to POST, and the whole list travels as one JSON array body.
     */
    @PostMapping(value = "/saveList")
    void saveList(@RequestBody List<ServerStatus> serverStatusList);

    @RequestMapping(value = "/queryServersByType")
    List<String> queryServersByType(@RequestParam(name = "type") String type);

    @RequestMapping(value = "/queryServersById")
    ServerStatus queryServersById(@RequestParam(name = "id") String id);

    /**
     * All three values go as query parameters, so the new status and the remark are plain strings
     * rather than a body object.
     */
    @RequestMapping(value = "/updateServerById")
    String updateServerById(@RequestParam(name = "id") String id, @RequestParam(name = "serverStatus") String serverStatus, @RequestParam(name = "remark") String remark);

    @RequestMapping(value = "/getWarnTips")
    public String getWarnTips();

    @RequestMapping(value = "/getSevenDaysData")
    public List<String> getSevenDaysData();

    @GetMapping(value = "/getServerStatusByPage")
    Page<cn.syvatec.gtc.resource.domain.server.ServerStatus> getServerStatusByPage(@RequestParam(name = "title") String title, Pageable pageable);

    @GetMapping(value = "/getServerStatusHisByPage")
    Page<cn.syvatec.gtc.resource.domain.server.ServerStatusHis> getServerStatusHisByPage(@RequestParam(name = "serverId") String serverId,  Pageable pageable);
}
