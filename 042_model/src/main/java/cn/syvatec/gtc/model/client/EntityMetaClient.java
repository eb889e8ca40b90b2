/*
 * Declares a Feign client for entity definitions under /model-def, with a filtered, paged and
 * ordered listing and a lookup by entity name. Two deprecated defaults adapt old-style calls to
 * these two mapped methods.
 */
package cn.syvatec.gtc.model.client;

import cn.syvatec.gtc.model.common.dto.EntityMeta;
import cn.syvatec.gtc.model.common.result.BaseResult;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Targets the same configured service as the other model clients.
 */
@FeignClient("${app.services.model-center}")
@RequestMapping("/model-def")
public interface EntityMetaClient {
    @GetMapping()
    BaseResult<List<EntityMeta>> list(
        @RequestParam(value = "q", required = false, defaultValue = "") String keyword,
        @RequestParam(value = "page", required = false, defaultValue = "-1") int pageNumber,
        @RequestParam(value = "size", required = false, defaultValue = "20") int pageSize,
        @RequestParam(value = "expand", required = false, defaultValue = "true") Boolean expand,
        @RequestParam Map<String, String> orderBy);

    @Deprecated
    default BaseResult<List<EntityMeta>> readEntityMetas(String keyword, int pageNumber, int pageSize, String sortBy, Boolean desc) {
        Map<String, String> orderBy = new LinkedHashMap<>();
        // A null or empty sortBy leaves orderBy empty.
        if (sortBy != null && !"".equals(sortBy)) {
            // Stores "true" for ascending and "false" when desc is true. A null desc throws
            // NullPointerException here.
            orderBy.put(sortBy, Boolean.toString(!desc));
        }
        // Always requests expand=true, matching the mapped default.
        return list(keyword, pageNumber, pageSize, true, orderBy);
    }

    @GetMapping("{entityName}")
    BaseResult<EntityMeta> get(@PathVariable("entityName") String entityName);

    /**
     * Forwards unchanged to get.
     */
    @Deprecated
    default BaseResult<EntityMeta> readEntityMeta(String entityName) {
        return get(entityName);
    }
}
