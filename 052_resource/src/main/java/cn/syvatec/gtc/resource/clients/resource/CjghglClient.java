/*
 * Stores and reads CjghglZjb records on resource-core: it saves one as a JSON body, fetches a
 * record or its geometry by id, and updates by guId.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.CjghglZjb;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/cjghgl")
public interface CjghglClient {
    @PostMapping(value = "/save")
    Map saveCjghglZjb(@RequestBody CjghglZjb cjghglZjb);

    @GetMapping(value = "/queryById")
    CjghglZjb queryById(@RequestParam(name = "id") String id);

    /**
     * The geometry comes back as an untyped map, and the service decides its keys.
     */
    @GetMapping(value = "/getGeometry")
    Map getGeoemtry(@RequestParam(name = "id") String id);

    /**
     * This is sent as a GET that carries only the guId query parameter.
     */
    @GetMapping(value = "/update")
    Map update(@RequestParam(name = "guId") String guId);
}
