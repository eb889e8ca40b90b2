/*
 * Feign client for the "resource-core" service's "/gw" path; getNameByIds sends all ids as one
 * string parameter and returns the response as untyped maps.
 */
package cn.syvatec.gtc.dg.client;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("resource-core")
@RequestMapping("/gw")
public interface ResourceGWClient {
    /**
     * 根据资源id获取资源名称等信息
     */
    @GetMapping("/resources/ids")
    List<Map> getNameByIds(@RequestParam(name = "ids") String ids);

}
