/*
 * Declares a read-only Feign client for /resource-type on the category-center service, offering a
 * paged listing and a lookup by id.
 */
package cn.syvatec.gtc.category.client;

import cn.syvatec.gtc.category.common.dto.ResourceType;
import cn.syvatec.gtc.model.common.result.BaseResult;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @description (ResourceType)客户端
 */
@FeignClient("${app.services.category-center}")
@RequestMapping("/resource-type")
@Deprecated
public interface ResourceTypeClient {

    /**
     * The page, size and map entries are all sent as query parameters. Page defaults to -1 and
     * size to 20 when they are not supplied.
     */
    @GetMapping
    BaseResult<List<ResourceType>> list(@RequestParam(value = "page", required = false, defaultValue = "-1") int page,
                                        @RequestParam(value = "size", required = false, defaultValue = "20") int size,
                                        @RequestParam Map<String, String> params);

    /**
     * The id becomes part of the path, for example GET /resource-type/abc.
     */
    @GetMapping("{id}")
    BaseResult<ResourceType> get(@PathVariable("id") String id);
}
