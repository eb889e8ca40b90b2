/*
 * Declares a Feign HTTP client that asks the service named by the app.services.index-manage
 * property, or index-manage when that property is unset, for the modules granted under a
 * dictionary key.
 */
package cn.syvatec.gtc.landplan.index.common.client;

import cn.syvatec.gtc.landplan.index.common.domain.dto.ModuleNavDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.index-manage:index-manage}")
@RequestMapping(value = "rest/auth")
public interface AuthClient {

    /**
     * Sends dictKey as a query parameter on GET rest/auth/index/get-granted-modules and maps the
     * returned JSON array to ModuleNavDTO objects.
     */
    @GetMapping("/index/get-granted-modules")
    List<ModuleNavDTO> getGrantModules(@RequestParam("dictKey") String dictKey);
}
