/*
 * Runs ad-hoc and named queries under /v1/queries, sending each one either to the local query
 * service or to a peer-forwarding one. The database connection name is checked against the
 * coordination service to choose between them. For ad-hoc queries it comes from the request body;
 * for named ones it comes from the stored query definition. Requests carrying a true
 * Peer-Redirected header skip that check and run locally. A null result page from either service
 * becomes a 404, and any other page is wrapped into a PageResult.
 */
package cn.syvatec.gtc.model.web.v1;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.http.exception.ResourceException;
import cn.syvatec.gtc.model.common.dto.AnonymousQuery;
import cn.syvatec.gtc.model.service.CoordinationService;
import cn.syvatec.gtc.model.service.EntityCrudServiceQueryServiceSelfImpl;
import cn.syvatec.gtc.model.service.QueryMetaService;
import cn.syvatec.gtc.model.service.QueryService;
import cn.syvatec.gtc.model.service.QueryServicePeerImpl;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.web.PageableDefault;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

// TODO: 查询访问权限
@Api("查询")
@CrossOrigin(origins = "*", allowCredentials = "false")
@RestController("v1QueryController")
@RequestMapping("/v1/queries")
public class QueryController {

    private static final Logger log = LoggerFactory.getLogger(QueryController.class);

    /**
     * Local implementation, also used for every request already redirected by a peer.
     */
    private final QueryService localQueryService;
    /**
     * Forwards queries whose database connection this node cannot handle.
     */
    private final QueryService remoteQueryService;
    private final QueryMetaService queryMetaService;
    private final CoordinationService coordinationService;

    @Autowired
    public QueryController(EntityCrudServiceQueryServiceSelfImpl entityCrudServiceQueryServiceSelfImpl,
                           QueryServicePeerImpl queryServicePeerImpl,
                           QueryMetaService queryMetaService,
                           CoordinationService coordinationService) {
        this.localQueryService = entityCrudServiceQueryServiceSelfImpl;
        this.remoteQueryService = queryServicePeerImpl;
        this.queryMetaService = queryMetaService;
        this.coordinationService = coordinationService;
    }


    @ApiOperation("依据匿名的查询查询")
    @PostMapping
    public PageResult<Object> listByQueryStatement(
            @ApiParam("查询参数") @RequestBody AnonymousQuery anonymousQuery,
            @ApiIgnore @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean redirected,
            @PageableDefault Pageable pageable) {
        // Routing uses the connection name given in the body itself, so no stored metadata is read
        // for ad-hoc queries.
        QueryService queryService = getQueryServiceByDbConnName(anonymousQuery.getDatabaseConnectionName(), redirected);
        // Statement, parameters, language and connection name are passed through unchanged with
        // the page request, which falls back to the @PageableDefault values when the client sends
        // none.
        Page<Object> resultPage = queryService.listByAnonymousQuery(
                anonymousQuery.getStatement(),
                anonymousQuery.getParameters(),
                anonymousQuery.getLanguage(),
                anonymousQuery.getDatabaseConnectionName(),
                pageable);
        if (resultPage == null) {
            throw new ResourceException("查询失败", HttpStatus.NOT_FOUND);
        }
        return PageResult.from(resultPage);
    }

    @ApiOperation("依据命名的查询查询")
    @PostMapping(value = "{queryName}")
    public PageResult<Object> listByNamedQuery(
            @ApiParam("查询名称") @PathVariable String queryName,
            @ApiParam("查询参数") @RequestBody Map<String, Object> queryParams,
            @ApiIgnore @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean redirected,
            @PageableDefault Pageable pageable) {
        QueryService queryService = getQueryServiceByQueryName(queryName, redirected);
        Page<Object> resultPage = queryService.listByNamedQuery(queryName, queryParams, pageable);
        if (resultPage == null) {
            throw new ResourceException("查询失败", HttpStatus.NOT_FOUND);
        }
        return PageResult.from(resultPage);
    }

    /**
     * A redirected request always runs locally; otherwise it runs locally only when canHandle
     * accepts the connection name, and is forwarded in every other case.
     */
    private QueryService getQueryServiceByDbConnName(String dbConnName, boolean redirected) {
        if (redirected) {
            return localQueryService;
        }
        return coordinationService.canHandle(dbConnName) ? localQueryService : remoteQueryService;
    }

    /**
     * The existence check comes after the redirected shortcut, so a redirected request for an
     * unknown name reaches the local service instead of failing here with 查询不存在.
     */
    private QueryService getQueryServiceByQueryName(String queryName, boolean redirected) {
        if (redirected) {
            return localQueryService;
        }
        if (queryMetaService.get(queryName) == null) {
            throw new ResourceException("查询不存在", HttpStatus.NOT_FOUND);
        }
        // The definition is looked up a second time to read its connection name for routing.
        String dbConnName = queryMetaService.get(queryName).getDatabaseConnectionName();
        return coordinationService.canHandle(dbConnName) ? localQueryService : remoteQueryService;
    }
}
