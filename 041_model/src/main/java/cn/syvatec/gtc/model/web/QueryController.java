/*
 * Runs ad hoc and named queries over HTTP and chooses, per request, whether the local or the peer
 * query service executes them. Both endpoints resolve a database connection name, from the request
 * body for ad hoc queries or from the stored definition for named ones. They then ask
 * CoordinationService whether this node can handle that name and dispatch to the matching
 * QueryService. A true Peer-Redirected header skips the check and forces local execution, so a
 * request marked as redirected is never sent to the peer service again. Paging applies only when
 * page and size are both positive.
 */
package cn.syvatec.gtc.model.web;

import cn.syvatec.gtc.model.common.result.BaseResult;
import cn.syvatec.gtc.model.common.dto.AnonymousQuery;
import cn.syvatec.gtc.model.service.CoordinationService;
import cn.syvatec.gtc.model.service.EntityCrudServiceQueryServiceSelfImpl;
import cn.syvatec.gtc.model.service.QueryMetaService;
import cn.syvatec.gtc.model.service.QueryService;
import cn.syvatec.gtc.model.service.QueryServicePeerImpl;

import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 查询API
 */
@RestController
@RequestMapping("/query")
@Deprecated
public class QueryController {
    /**
     * Both query fields share the QueryService interface so each endpoint calls either one the
     * same way; the private selectors at the end of the class choose between them per request.
     */
    private final QueryService localQueryService;
    private final QueryService remoteQueryService;
    private final QueryMetaService queryMetaService;
    private final CoordinationService coordinationService;

    /**
     * Receives the concrete local and peer implementations and keeps them only under the common
     * QueryService type.
     */
    @Autowired
    public QueryController(EntityCrudServiceQueryServiceSelfImpl entityCrudServiceQueryServiceSelfImpl, QueryServicePeerImpl queryServicePeerImpl, QueryMetaService queryMetaService, CoordinationService coordinationService) {
        this.localQueryService = entityCrudServiceQueryServiceSelfImpl;
        this.remoteQueryService = queryServicePeerImpl;
        this.queryMetaService = queryMetaService;
        this.coordinationService = coordinationService;
    }

    /**
     * @param pageNumber     分页页码
     * @param pageSize       分页内记录数
     * @param anonymousQuery 查询参数
     * @param redirected     判断对等节点之间是否已经重定向过一次
     * @return 结果列表
     */
    @PostMapping
    public BaseResult<List<Object>> listByQueryStatement(@ApiParam("分页页码") @RequestParam(value = "page", required = false, defaultValue = "-1") int pageNumber,
                                                         @ApiParam("分页内记录数") @RequestParam(value = "size", required = false, defaultValue = "20") int pageSize,
                                                         @ApiParam("查询参数") @RequestBody AnonymousQuery anonymousQuery,
                                                         @ApiIgnore @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean redirected) {
        // Routing is decided from the connection name before any query runs; the same name is read
        // again below to pass to the chosen service.
        QueryService queryService = getQueryServiceByDbConnName(anonymousQuery.getDatabaseConnectionName(), redirected);
        Map<String, Object> queryParams = anonymousQuery.getParameters();
        String queryStatement = anonymousQuery.getStatement();
        String queryLanguage = anonymousQuery.getLanguage();
        String dbConnName = anonymousQuery.getDatabaseConnectionName();
        // Page defaults to -1, so a request without an explicit page gets the whole unpaged result
        // even though size defaults to 20. For example, page=2&size=20 takes the paged overload,
        // while page=0 or size=0 falls back to the unpaged one.
        List<Object> entities = (pageNumber > 0 && pageSize > 0) ? queryService.listByAnonymousQuery(queryStatement, queryParams, queryLanguage, dbConnName, pageNumber, pageSize) : queryService.listByAnonymousQuery(queryStatement, queryParams, queryLanguage, dbConnName);
        return BaseResult.makeResult(entities);
    }

    /**
     * Runs a stored query by name, with the request body as its parameters. The stored definition
     * is looked up first to find its connection name for routing, and only then does the query
     * run.
     */
    @PostMapping("{queryName}")
    public BaseResult<List<Object>> listByNamedQuery(@ApiParam("查询名称") @PathVariable String queryName,
                                                     @ApiParam("分页页码") @RequestParam(value = "page", required = false, defaultValue = "-1") int pageNumber,
                                                     @ApiParam("分页内记录数") @RequestParam(value = "size", required = false, defaultValue = "20") int pageSize,
                                                     @ApiParam("查询参数") @RequestBody Map<String, Object> queryParams,
                                                     @ApiIgnore @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean redirected) {
        QueryService queryService = getQueryServiceByQueryName(queryName, redirected);
        List<Object> entities = (pageNumber > 0 && pageSize > 0) ? queryService.listByNamedQuery(queryName, queryParams, pageNumber, pageSize) : queryService.listByNamedQuery(queryName, queryParams);
        return BaseResult.makeResult(entities);
    }

    /**
     * A redirected request always stays local; otherwise CoordinationService decides by the
     * connection name the caller supplied.
     */
    private QueryService getQueryServiceByDbConnName(String dbConnName, boolean redirected) {
        if (redirected) {
            return this.localQueryService;
        } else {
            return coordinationService.canHandle(dbConnName) ? this.localQueryService : this.remoteQueryService;
        }
    }

    private QueryService getQueryServiceByQueryName(String queryName, boolean redirected) {
        if (redirected) {
            return this.localQueryService;
        } else {
            // Unlike the ad hoc path, the connection name comes from the stored query definition
            // and not from the caller.
            String dbConnName = queryMetaService.get(queryName).getDatabaseConnectionName();
            return coordinationService.canHandle(dbConnName) ? this.localQueryService : this.remoteQueryService;
        }
    }
}
