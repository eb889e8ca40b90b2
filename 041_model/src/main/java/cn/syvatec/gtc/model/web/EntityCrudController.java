/*
 * Exposes REST endpoints under /model that create, list, read, replace, patch and delete model
 * instances, handing each request to one of two EntityCrudService implementations. Every handler
 * first calls getEntityCrudService. It keeps the work local when the Peer-Redirected header is
 * true or when the coordination service accepts the model's database connection, and otherwise
 * picks the peer implementation. Each call runs inside a Debugger resource. An EntityCrudException
 * is turned into a BaseResult carrying the exception message rather than being rethrown.
 */
package cn.syvatec.gtc.model.web;

import cn.syvatec.gtc.model.common.result.BaseResult;
import cn.syvatec.gtc.model.exception.EntityCrudException;
import cn.syvatec.gtc.model.service.CoordinationService;
import cn.syvatec.gtc.model.service.CoordinationServiceImpl;
import cn.syvatec.gtc.model.service.EntityCrudService;
import cn.syvatec.gtc.model.service.EntityCrudServicePeerImpl;
import cn.syvatec.gtc.model.service.EntityCrudServiceQueryServiceSelfImpl;
import cn.syvatec.gtc.model.service.EntityMetaService;
import cn.syvatec.gtc.utils.Debugger;
import cn.syvatec.gtc.utils.HttpUtils;

import com.google.common.base.Strings;

import io.swagger.annotations.ApiParam;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 实例相关控制器类
 *
 * @apiNote 实现实例CRUD相关APIs
 * @see EntityCrudService
 */
@RestController
@RequestMapping("/model")
@Deprecated
public class EntityCrudController {

    private static final Logger log = LoggerFactory.getLogger(EntityCrudController.class);

    /**
     * The two implementations are injected as concrete classes but held by interface, so
     * getEntityCrudService can return either one and every handler calls it the same way.
     */
    private final EntityCrudService localEntityCrudService;
    private final EntityCrudService remoteEntityCrudService;
    private final EntityMetaService entityMetaService;
    /**
     * getEntityCrudService asks this whether a model's database connection name can be handled;
     * the answer picks the local implementation over the peer one.
     */
    private final CoordinationService coordinationService;

    @Autowired
    public EntityCrudController(EntityCrudServiceQueryServiceSelfImpl localEntityCrudService,
                                EntityCrudServicePeerImpl remoteEntityCrudService,
                                EntityMetaService entityMetaService,
                                CoordinationServiceImpl coordinationServiceImpl) {
        this.localEntityCrudService = localEntityCrudService;
        this.remoteEntityCrudService = remoteEntityCrudService;
        this.entityMetaService = entityMetaService;
        this.coordinationService = coordinationServiceImpl;
    }

    /**
     * 创建实例
     *
     * @param modelName 模型名称
     * @param entity    实例对象
     * @return BaseResult
     */
    @PostMapping("{modelName}")
    public BaseResult<Serializable> insert(@ApiParam("模型名称") @PathVariable String modelName,
                                           @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean isRedirected,
                                           @ApiParam("模型实例") @RequestBody String entity) {
        Serializable result = null;
        try (Debugger debugger = new Debugger(log)) {
            result = getEntityCrudService(modelName, isRedirected).insert(modelName, entity);
            // The outcome depends on whether insert returned a value. The empty string and the
            // creation-failure text are the two messages passed along.
            return BaseResult.makeResultDependingOnExistence(result, "", "创建失败");
        } catch (EntityCrudException ex) {
            // If insert threw, result is still null here, so only the exception message describes
            // the failure.
            return BaseResult.makeResultDependingOnExistence(result, null, ex.getMessage());
        }
    }

    /**
     * 批量查询
     *
     * @param modelName   模型名称
     * @param pageNumber  数据页页码
     * @param pageSize    单页数据量
     * @param queryParams 查询参数
     * @return List
     */
    @GetMapping("{modelName}")
    public BaseResult<List<Object>> list(@ApiParam("模型名称") @PathVariable String modelName,
                                         @ApiParam("项目ID") @RequestParam(value = "proId", required = false, defaultValue = "") String proId,
                                         @ApiParam("分页页码") @RequestParam(value = "page", required = false, defaultValue = "-1") int pageNumber,
                                         @ApiParam("分页内记录数") @RequestParam(value = "size", required = false, defaultValue = "20") int pageSize,
                                         @ApiParam("多个排序条件。例如：orderBy-fieldOne=true，表示按fieldOne字段升序排序") @RequestParam Map<String, String> queryParams,
                                         @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean isRedirected) {
        List<Object> result = null;
        // queryParams binds every request parameter, including proId, page and size. HttpUtils
        // derives the sort map from it before the query is chosen.
        Map<String, Boolean> orderBy = HttpUtils.toOrderByMap(queryParams);

        try (Debugger debugger = new Debugger(log)) {
            // page defaults to -1, so paging stays off unless the caller sends a positive page and
            // a positive size. Because page itself then appears in queryParams, the non-empty
            // check holds whenever page is sent.
            boolean usePage = pageNumber > 0 && pageSize > 0 && !queryParams.isEmpty();
            boolean fromProject = !Strings.isNullOrEmpty(proId);
            EntityCrudService entityCrudService = this.getEntityCrudService(modelName, isRedirected);

            // Bit 0 marks paging and bit 1 a project filter, selecting one of four list overloads.
            // For example, page=2, size=10 and proId=p1 give 1|2 = 3 and call the paged project
            // query. No parameters give 0 and list the whole model.
            switch ((usePage ? 1 : 0) | (fromProject ? 2 : 0)) {
                case 0:
                    result = entityCrudService.list(modelName);
                    break;
                case 1:
                    result = entityCrudService.list(modelName, pageNumber, pageSize, orderBy);
                    break;
                case 2:
                    result = entityCrudService.list(modelName, proId);
                    break;
                case 3:
                    result = entityCrudService.list(modelName, proId, pageNumber, pageSize, orderBy);
                    break;
            }

            return BaseResult.makeResult(result);
        } catch (EntityCrudException ex) {
            // A failure returns only the exception message; no partial list is sent back.
            return BaseResult.makeResultDependingOnExistence(null, null, ex.getMessage());
        }
    }

    /**
     * 获取实例
     *
     * @param modelName 模型名
     * @param modelId   实例ID
     * @param request   请求参数信息
     * @return Object
     */
    @GetMapping("{modelName}/{modelId}/**")
    public BaseResult<Object> get(@ApiParam("模型名称") @PathVariable String modelName,
                                  @ApiParam("模型实例ID") @PathVariable String modelId,
                                  @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean isRedirected,
                                  HttpServletRequest request) {
        Object result = null;

        try (Debugger debugger = new Debugger(log)) {
            String servletPath = request.getServletPath();
            // Builds a pattern that strips any leading /word segments up to and including
            // /modelName/modelId. Pattern.quote makes characters in the name or id, such as dots,
            // match literally.
            String pathRegex = String.format("^(\\/\\w+)*\\/%s\\/%s", Pattern.quote(modelName), Pattern.quote(modelId));
            servletPath = servletPath.replaceFirst(pathRegex, "");
            EntityCrudService entityCrudService = this.getEntityCrudService(modelName, isRedirected);
            // An empty remainder means the request addresses the whole instance rather than a
            // nested key.
            if (servletPath.length() == 0) {
                result = entityCrudService.get(modelName, modelId);
            } else {
                // The remainder is a key path. For a servlet path /model/user/42/address/city it
                // is /address/city, which becomes the keys [address, city] for the nested lookup.
                servletPath = servletPath.replaceFirst("^\\/", "");
                String[] keys = servletPath.split("\\/");
                result = entityCrudService.get(modelName, modelId, keys);
            }

            return BaseResult.makeResult(result);
        } catch (EntityCrudException ex) {
            return BaseResult.makeResultDependingOnExistence(result, null, ex.getMessage());
        }
    }

    /**
     * 全量更新实例
     *
     * @param modelName 模型名称
     * @param modelId   模型ID
     * @param entity    实例对象
     * @return BaseResult
     */
    @PutMapping("{modelName}/{modelId}")
    public BaseResult<Object> update(@ApiParam("模型名称") @PathVariable String modelName,
                                     @ApiParam("模型实例ID") @PathVariable String modelId,
                                     @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean isRedirected,
                                     @ApiParam("模型实例") @RequestBody String entity) {
        try (Debugger debugger = new Debugger(log)) {
            this.getEntityCrudService(modelName, isRedirected).update(modelName, modelId, entity);
            // Success carries no payload; only a thrown EntityCrudException produces an error
            // result.
            return BaseResult.makeResult(null);
        } catch (EntityCrudException ex) {
            return BaseResult.makeResultDependingOnExistence(null, null, ex.getMessage());
        }
    }

    /**
     * 部分更新实例
     *
     * @param modelName 模型名称
     * @param modelId   模型ID
     * @param entity    实例对象
     * @return BaseResult
     */
    @PatchMapping("{modelName}/{modelId}")
    public BaseResult<Object> updateFields(@ApiParam("模型名称") @PathVariable String modelName,
                                           @ApiParam("模型实例ID") @PathVariable String modelId,
                                           @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean isRedirected,
                                           @ApiParam("模型实例") @RequestBody String entity) {
        try (Debugger debugger = new Debugger(log)) {
            // Same flow as the full update, but the service's updateFields receives the body for a
            // partial change.
            this.getEntityCrudService(modelName, isRedirected).updateFields(modelName, modelId, entity);
            return BaseResult.makeResult(null);
        } catch (EntityCrudException ex) {
            return BaseResult.makeResultDependingOnExistence(null, null, ex.getMessage());
        }
    }

    /**
     * 删除实例
     *
     * @param modelName 模型名称
     * @param modelId   模型ID
     * @return Object
     */
    @DeleteMapping("{modelName}/{modelId}")
    public BaseResult<Object> delete(@ApiParam("模型名称") @PathVariable String modelName,
                                     @ApiParam("模型实例ID") @PathVariable String modelId,
                                     @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean isRedirected) {
        try (Debugger debugger = new Debugger(log)) {
            this.getEntityCrudService(modelName, isRedirected).delete(modelName, modelId);
            return BaseResult.makeResult(null);
        } catch (EntityCrudException ex) {
            return BaseResult.makeResultDependingOnExistence(null, null, ex.getMessage());
        }
    }

    /**
     * Chooses the implementation for one request. A request already marked Peer-Redirected is
     * never handed to the peer implementation again. Otherwise the model definition supplies its
     * database connection name, and canHandle decides between local and peer handling.
     * Non-redirected requests therefore perform a definition lookup on every call.
     */
    private EntityCrudService getEntityCrudService(String entityName, boolean redirected) {
        if (redirected) {
            return this.localEntityCrudService;
        } else {
            String dbConnName = this.entityMetaService.get(entityName).getDatabaseConnectionName();
            return this.coordinationService.canHandle(dbConnName) ? this.localEntityCrudService : this.remoteEntityCrudService;
        }
    }
}
