/*
 * Declares a Feign client for stored query definitions under /query-def. It offers a listing
 * filtered by the keyword q with paging and ordering, and a lookup by query name that returns the
 * QueryMeta used by the named queries in QueryClient.
 */
package cn.syvatec.gtc.model.client;

import cn.syvatec.gtc.model.common.dto.QueryMeta;
import cn.syvatec.gtc.model.common.result.BaseResult;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Uses the explicit value attribute, which resolves the same configured service name as the other
 * clients.
 */
@FeignClient(value = "${app.services.model-center}")
@RequestMapping("/query-def")
public interface QueryMetaClient {

    /**
     * 列出所有的查询
     */
    @GetMapping()
    BaseResult<List<QueryMeta>> list(@RequestParam(value = "q", required = false, defaultValue = "") String keyword,
                                     @RequestParam(value = "page", required = false, defaultValue = "-1") int pageNumber,
                                     @RequestParam(value = "size", required = false, defaultValue = "20") int pageSize,
                                     @RequestParam Map<String, String> orderBy);

    /**
     * 按名称获取查询定义
     */
    @GetMapping("{queryName}")
    BaseResult<QueryMeta> get(@PathVariable("queryName") String queryName);

}
