package cn.syvatec.gtc.category.client.v1;

import cn.syvatec.gtc.category.common.dto.ResourceType;
import cn.syvatec.gtc.http.result.ResourceResult;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @description (ResourceType)客户端V1
 */
@FeignClient("${app.services.category-center}")
@RequestMapping("/v1/resource-type")
public interface ResourceTypeClient {

    /**
     * There is no shorter overload, so callers must always pass page, size and a params map. An
     * empty map supplies no further parameters.
     */
    @GetMapping
    ResourceResult<List<ResourceType>> list(@RequestParam(value = "page", required = false, defaultValue = "-1") int page,
                                            @RequestParam(value = "size", required = false, defaultValue = "20") int size,
                                            @RequestParam Map<String, String> params);

    /**
     * Unlike list, this returns the bare ResourceType rather than a ResourceResult.
     */
    @GetMapping("{id}")
    ResourceType get(@PathVariable("id") String id);
}
