/*
 * Declares a Feign client that runs entity queries on the model service under /query and returns
 * the matching entities as untyped objects. An anonymous query is sent whole as the JSON body of a
 * POST to the base path. A named query is selected by a path segment, and its parameters travel as
 * a JSON map in the body. Both calls send page and size as query parameters. Because these are
 * primitive ints, the caller's values are always sent and the declared defaults only describe the
 * server side.
 */
package cn.syvatec.gtc.model.client;

import cn.syvatec.gtc.model.common.dto.AnonymousQuery;
import cn.syvatec.gtc.model.common.result.BaseResult;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Both methods use POST so that the query object or parameter map can travel as the request body.
 */
@FeignClient("${app.services.model-center}")
@RequestMapping("/query")
public interface QueryClient {
    /**
     * 根据匿名查询查询实体列表。
     *
     * @param query      匿名查询。
     * @param pageNumber 第{pageNumber}页。
     * @param pageSize   每页{pageSize}条。
     * @return List of Entity
     */
    @PostMapping()
    BaseResult<List<Object>> listByAnonymousQuery(@RequestBody AnonymousQuery query,
                                                  @RequestParam(value = "page", required = false, defaultValue = "-1") int pageNumber,
                                                  @RequestParam(value = "size", required = false, defaultValue = "20") int pageSize);

    /**
     * 根据命名查询查询实体列表。
     *
     * @param queryName   查询名称。
     * @param pageNumber  第{pageNumber}页。
     * @param pageSize    每页{pageSize}条。
     * @param queryParams 查询参数。
     * @return List of Entity
     */
    @PostMapping("{queryName}")
    BaseResult<List<Object>> listByNamedQuery(@PathVariable("queryName") String queryName,
                                              @RequestParam(value = "page", required = false, defaultValue = "-1") int pageNumber,
                                              @RequestParam(value = "size", required = false, defaultValue = "20") int pageSize,
                                              @RequestBody Map<String, Object> queryParams);
}
