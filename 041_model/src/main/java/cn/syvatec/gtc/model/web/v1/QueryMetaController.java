/*
 * Manages stored query definitions under /v1/query-definitions through create, list, get, update
 * and delete operations that delegate to QueryMetaService. Wherever a path segment appears it is
 * the query name, and null results on reads are turned into 404 responses.
 */
package cn.syvatec.gtc.model.web.v1;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.http.exception.ResourceException;
import cn.syvatec.gtc.model.domain.entity.QueryMeta;
import cn.syvatec.gtc.model.service.QueryMetaService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.web.PageableDefault;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RestController("v1QueryMetaController")
@RequestMapping("/v1/query-definitions")
@Api("查询定义管理")
public class QueryMetaController {

    private static final Logger log = LoggerFactory.getLogger(QueryMetaController.class);

    private final QueryMetaService queryMetaService;

    @Autowired
    public QueryMetaController(QueryMetaService queryMetaService) {
        this.queryMetaService = queryMetaService;
    }

    @ApiOperation("查询定义创建")
    @PostMapping
    @ResponseStatus(HttpStatus.CREATED)
    public String insert(@ApiParam("查询定义") @RequestBody QueryMeta queryMeta) {
        // Responds 201 with the name read from the definition the service returns, not from the
        // request body.
        QueryMeta query = queryMetaService.insert(queryMeta);
        return query.getQueryName();
    }

    @ApiOperation("查询定义查询")
    @GetMapping
    public PageResult<QueryMeta> list(
            @ApiParam("关键词") @RequestParam(value = "q", required = false) String keyword,
            @PageableDefault Pageable pageable) {
        // Without a q parameter every definition is paged; with q the keyword variant of list is
        // used instead.
        Page<QueryMeta> queryMetaPage = keyword == null ? queryMetaService.list(pageable) : queryMetaService.list(keyword, pageable);
        // Only a null page becomes a 404; an empty page is returned as an empty result.
        if (queryMetaPage == null) {
            throw new ResourceException("未查找到查询定义", HttpStatus.NOT_FOUND);
        }
        return PageResult.from(queryMetaPage);
    }

    @ApiOperation("单个查询定义查询")
    @GetMapping(value = "{queryName}")
    public QueryMeta get(
            @ApiParam("查询名称") @PathVariable String queryName) {
        QueryMeta query = queryMetaService.get(queryName);
        // The 404 message appends the requested name directly to the text, with no separator.
        if (query == null) {
            throw new ResourceException("未查找到查询定义" + queryName, HttpStatus.NOT_FOUND);
        }
        return query;
    }


    @ApiOperation("查询定义更新")
    @PutMapping(value = "{queryName}")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void update(
            @ApiParam("查询名称") @PathVariable String queryName,
            @ApiParam("查询定义") @RequestBody QueryMeta queryMeta) {
        // The path name overwrites any queryName in the body, so the definition handed to the
        // service always carries the name from the URL.
        queryMeta.setQueryName(queryName);
        queryMetaService.update(queryMeta);
    }

    @ApiOperation("查询定义删除")
    @DeleteMapping(value = "{queryName}")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void delete(
            @ApiParam("查询名称") @PathVariable String queryName) {
        // No existence check is made here before delegating the delete to the service.
        queryMetaService.delete(queryName);
    }
}
