/*
 * Exposes create, list, read, update and delete of stored query definitions over HTTP, passing
 * each call to QueryMetaService and wrapping the outcome in a BaseResult. Every handler opens a
 * Debugger on the class logger in a try-with-resources block, so it is closed when the handler
 * returns or throws. Failures become a result carrying the exception message, not an error
 * response. The insert, get, update and delete handlers catch any RuntimeException, while the
 * listing handler catches only MetaException, so other runtime errors escape from it.
 */
package cn.syvatec.gtc.model.web;

import cn.syvatec.gtc.model.common.result.BaseResult;
import cn.syvatec.gtc.model.domain.entity.QueryMeta;
import cn.syvatec.gtc.model.exception.MetaException;
import cn.syvatec.gtc.model.service.QueryMetaService;
import cn.syvatec.gtc.utils.Debugger;
import cn.syvatec.gtc.utils.HttpUtils;

import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 查询定义CRUD的API
 */
@RestController
@RequestMapping("/query-def")
@Deprecated
public class QueryMetaController {
    private static final Logger log = LoggerFactory.getLogger(QueryMetaController.class);

    private final QueryMetaService queryMetaService;

    @Autowired
    public QueryMetaController(QueryMetaService queryMetaService) {
        this.queryMetaService = queryMetaService;
    }

    /**
     * 新增查询定义
     *
     * @param queryMeta 查询定义
     * @return 新增的查询定义
     */
    @PostMapping
    public BaseResult<QueryMeta> insert(@ApiParam("查询定义") @RequestBody QueryMeta queryMeta) {
        // Declared outside the try so the catch can pass it; if the service throws, it is still
        // null there and the result carries only the exception message.
        QueryMeta query = null;
        try (Debugger debugger = new Debugger(log)) {
            query = queryMetaService.insert(queryMeta);
            return BaseResult.makeResultDependingOnExistence(query, new String[]{"创建成功", "创建失败"});
        } catch (RuntimeException ex) {
            return BaseResult.makeResultDependingOnExistence(query, new String[]{null, ex.getMessage()});
        }
    }

    /**
     * 以关键字搜索、分页、排序方式，列出查询定义列表
     *
     * @param keyword     关键字
     * @param pageNumber  页码
     * @param pageSize    每页数量
     * @param requestParams 排序条件
     * @return 查询定义列表
     */
    @GetMapping
    public BaseResult<List<QueryMeta>> list(@ApiParam("关键词") @RequestParam(value = "q", required = false, defaultValue = "") String keyword,
                                            @ApiParam("分页页码") @RequestParam(value = "page", required = false, defaultValue = "-1") int pageNumber,
                                            @ApiParam("分页内记录数") @RequestParam(value = "size", required = false, defaultValue = "20") int pageSize,
                                            @ApiParam("多个排序条件。例如：orderBy-description=true，表示按description字段升序排序") @RequestParam Map<String, String> requestParams) {
        try(Debugger debugger = new Debugger(log)) {
            String errorMessage = "未查找到查询定义";
            // requestParams binds every query parameter, including q, page and size, and the sort
            // map is built from that whole map.
            Map<String, Boolean> orderBy = HttpUtils.toOrderByMap(requestParams);
            // A non-empty keyword takes precedence: the keyword search runs with whatever page
            // values arrived, including the -1 default.
            if (!"".equals(keyword)) {
                return BaseResult.makeResultDependingOnExistence(queryMetaService.list(keyword, pageNumber, pageSize, orderBy).getContent(), new String[]{null, errorMessage});
            } else if (pageNumber > 0 && pageSize > 0) {
                // Without a keyword, paging applies only when page and size are both positive;
                // getContent keeps just the rows of the requested page.
                return BaseResult.makeResultDependingOnExistence(queryMetaService.list(pageNumber, pageSize, orderBy).getContent(), new String[]{null, errorMessage});
            } else {
                // Otherwise every definition is returned, and the built orderBy map is not passed
                // on.
                return BaseResult.makeResultDependingOnExistence(queryMetaService.list(), new String[]{null, errorMessage});
            }
        } catch (MetaException ex) {
            // The cast gives the null argument a list type so the call resolves to the list form
            // of the result.
            return BaseResult.makeResultDependingOnExistence((List<QueryMeta>) null, new String[]{null, ex.getMessage()});
        }
    }

    /**
     * 通过查询名称查询定义
     *
     * @param queryName 查询名称
     * @return 查询定义
     */
    @GetMapping("{queryName}")
    public BaseResult<QueryMeta> get(@ApiParam("查询名称") @PathVariable String queryName) {
        QueryMeta query = null;
        try (Debugger debugger = new Debugger(log)) {
            // Any RuntimeException from the lookup is reported in the result's message instead of
            // propagating as an HTTP error.
            query = queryMetaService.get(queryName);
            return BaseResult.makeResultDependingOnExistence(query, new String[]{"查询成功", "未查询到结果"});
        } catch (RuntimeException ex) {
            return BaseResult.makeResultDependingOnExistence(query, new String[]{null, ex.getMessage()});
        }
    }

    /**
     * 更新查询定义
     *
     * @param queryName 查询名称
     * @param queryMeta 查询定义
     * @return 不含数据的结果
     */
    @PutMapping("{queryName}")
    public BaseResult<QueryMeta> update(@ApiParam("查询名称") @PathVariable String queryName, @ApiParam("查询定义") @RequestBody QueryMeta queryMeta) {
        try (Debugger debugger = new Debugger(log)) {
            // The path variable overwrites any name in the body, so the URL always decides which
            // definition is updated.
            queryMeta.setQueryName(queryName);
            queryMetaService.update(queryMeta);
            // On success the result carries no data; the updated definition is not sent back.
            return BaseResult.makeResult((QueryMeta) null);
        } catch (RuntimeException ex) {
            return BaseResult.makeResultDependingOnExistence((QueryMeta) null, new String[]{null, ex.getMessage()});
        }
    }

    /**
     * 删除查询定义
     *
     * @param queryName 查询名称
     * @return 不含数据的结果
     */
    @DeleteMapping("{queryName}")
    public BaseResult<QueryMeta> delete(@ApiParam("查询名称") @PathVariable String queryName) {
        try (Debugger debugger = new Debugger(log)) {
            // The result is the same empty one whenever delete returns without throwing; a failure
            // is reported through the exception message in the catch.
            queryMetaService.delete(queryName);
            return BaseResult.makeResult((QueryMeta) null);
        } catch (RuntimeException ex) {
            return BaseResult.makeResultDependingOnExistence((QueryMeta) null, new String[]{null, ex.getMessage()});
        }
    }
}
