/*
 * Serves generic CRUD for model instances under /v1/models/{modelName}, with request bodies passed
 * to the service as raw JSON strings. Every endpoint first asks getEntityCrudService which
 * implementation should run the call. It picks the peer implementation when the request is not
 * already redirected and the model is unknown or its database connection cannot be handled here,
 * and the local implementation otherwise. On the local path, getLocalEntityCrudService may wrap
 * the local service in a dynamic proxy that cascade-sorts results of get, using rules built from
 * the request's query parameters or from the app.entityCurd.read.defaultCascadeSorts property.
 * Only the single-instance read passes query parameters into that choice.
 */
package cn.syvatec.gtc.model.web.v1;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.http.exception.ResourceException;
import cn.syvatec.gtc.model.domain.entity.EntityMeta;
import cn.syvatec.gtc.model.domain.helpers.CascadeSorter;
import cn.syvatec.gtc.model.service.CoordinationService;
import cn.syvatec.gtc.model.service.EntityCrudService;
import cn.syvatec.gtc.model.service.EntityCrudServicePeerImpl;
import cn.syvatec.gtc.model.service.EntityCrudServiceQueryServiceSelfImpl;
import cn.syvatec.gtc.model.service.EntityMetaService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.web.PageableDefault;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.CrossOrigin;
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
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Cross-origin calls are accepted from any origin, but without credentials.
 */
@Api(value = "模型实例管理")
@CrossOrigin(origins = "*", allowCredentials = "false")
@RestController("v1EntityCrudController")
@RequestMapping("/v1/models")
public class EntityCrudController {

    /**
     * Sort rules applied to locally served requests that bring no query parameters. The property
     * falls back to an empty string, which turns default sorting off.
     */
    private final String defaultCascadeSorts;
    /**
     * Plain local implementation. It is returned as is when no sort rules apply, and is otherwise
     * wrapped by getLocalEntityCrudService.
     */
    private final EntityCrudService localEntityCrudService;
    /**
     * Peer implementation, used for unknown models and for models whose database connection the
     * coordination service says this node cannot handle.
     */
    private final EntityCrudService remoteEntityCrudService;
    private final EntityMetaService entityMetaService;
    private final CoordinationService coordinationService;

    @Autowired
    public EntityCrudController(EntityCrudServiceQueryServiceSelfImpl entityCrudServiceQueryServiceSelfImpl,
                                EntityCrudServicePeerImpl entityCrudServicePeerImpl,
                                EntityMetaService entityMetaService,
                                CoordinationService coordinationService,
                                @Value("${app.entityCurd.read.defaultCascadeSorts:}") String defaultCascadeSorts) {
        this.localEntityCrudService = entityCrudServiceQueryServiceSelfImpl;
        this.remoteEntityCrudService = entityCrudServicePeerImpl;
        this.entityMetaService = entityMetaService;
        this.coordinationService = coordinationService;
        this.defaultCascadeSorts = defaultCascadeSorts;
    }

    @ApiOperation(value = "模型实例创建")
    @PostMapping("{modelName}")
    @ResponseStatus(HttpStatus.CREATED)
    public Serializable insert(
            @ApiParam(value = "模型名称") @PathVariable String modelName,
            @ApiIgnore @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean redirected,
            @ApiParam(value = "模型实例") @RequestBody String requestBody) {
        Serializable entityId = getEntityCrudService(modelName, redirected).insert(modelName, requestBody);
        // A null id from the service is reported as 404 with a creation-failure message instead of
        // an empty 201.
        if (entityId == null) {
            throw new ResourceException("模型实例创建失败", HttpStatus.NOT_FOUND);
        } else {
            return entityId;
        }
    }

    @ApiOperation(value = "同一定义的全部模型实例查询")
    @GetMapping(value = "{modelName}")
    public PageResult<Object> list(
            @ApiParam(value = "模型名称") @PathVariable String modelName,
            @ApiParam(value = "项目ID") @RequestParam(value = "proId", required = false) String proId,
            @ApiIgnore @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean redirected,
            @PageableDefault() Pageable pageable) {
        EntityCrudService entityCrudService = getEntityCrudService(modelName, redirected);
        // Without proId the whole model is listed; with it, the overload that also takes the
        // project id is called. In both cases a null page yields 404.
        Page<Object> entityPage = proId == null ? entityCrudService.list(modelName, pageable) : entityCrudService.list(modelName, proId, pageable);
        if (entityPage == null) {
            throw new ResourceException("未查找到模型实例", HttpStatus.NOT_FOUND);
        }
        return PageResult.from(entityPage);
    }

    @ApiOperation(value = "单个模型实例查询")
    @GetMapping("{modelName}/{modelId}/**")
    public Object get(
            @ApiParam(value = "模型名称") @PathVariable String modelName,
            @ApiParam(value = "模型实例ID") @PathVariable String modelId,
            @ApiIgnore @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean redirected,
            HttpServletRequest request) {
        String servletPath = request.getServletPath();
        // 去掉 /{modelName}/{modelId} 及之前的路径，剩余部分作为子路径
        String headPathRegex = String.format("^(\\/[\\w-]+)*\\/%s\\/%s", Pattern.quote(modelName), Pattern.quote(modelId));
        // Example: for /v1/models/user/42/roles/3 with modelName user and modelId 42, the regex
        // strips /v1/models/user/42 and leaves /roles/3, which is then stripped of its leading
        // slash and split into [roles, 3]. Pattern.quote keeps regex characters in the name or id
        // literal, and the greedy group makes the match end at the last /user/42 in the path.
        String tailPath = servletPath.replaceFirst(headPathRegex, "");
        // Only this endpoint passes the query parameters, so query parameters on a single-instance
        // read replace the configured default sort rules.
        EntityCrudService entityCrudService = getEntityCrudService(modelName, redirected, request.getParameterMap());
        // An empty tail means a plain instance read; otherwise the path segments go to the
        // three-argument get.
        Object entity = tailPath.length() == 0
                ? entityCrudService.get(modelName, modelId)
                : entityCrudService.get(modelName, modelId, tailPath.replaceFirst("^\\/", "").split("\\/"));
        if (entity == null) {
            throw new ResourceException("未查找到模型实例", HttpStatus.NOT_FOUND);
        }
        return entity;
    }

    @ApiOperation(value = "模型实例更新")
    @PutMapping("{modelName}/{modelId}")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void update(
            @ApiParam(value = "模型名称") @PathVariable String modelName,
            @ApiParam(value = "模型实例ID") @PathVariable String modelId,
            @ApiIgnore @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean redirected,
            @ApiParam(value = "模型实例") @RequestBody String requestBody) {
        getEntityCrudService(modelName, redirected).update(modelName, modelId, requestBody);
    }

    @ApiOperation(value = "模型实例部分字段更新")
    @PatchMapping("{modelName}/{modelId}")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void updateFields(
            @ApiParam(value = "模型名称") @PathVariable String modelName,
            @ApiParam(value = "模型实例ID") @PathVariable String modelId,
            @ApiIgnore @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean redirected,
            @ApiParam(value = "模型实例") @RequestBody String requestBody) {
        getEntityCrudService(modelName, redirected).updateFields(modelName, modelId, requestBody);
    }

    @ApiOperation(value = "模型实例删除")
    @DeleteMapping("{modelName}/{modelId}")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void delete(
            @ApiParam(value = "模型名称") @PathVariable String modelName,
            @ApiParam(value = "模型实例ID") @PathVariable String modelId,
            @ApiIgnore @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean redirected) {
        getEntityCrudService(modelName, redirected).delete(modelName, modelId);
    }


    /**
     * Builds a JDK proxy over the local service that forwards every interface call unchanged. For
     * methods named get, it passes the result to cascadeSorter.cascadeSort before returning that
     * same object. The method is public and cached under localEntityCrudService, with the sorter
     * argument as the key.
     */
    @Cacheable(value = "localEntityCrudService")
    public EntityCrudService getLocalEntityCrudService(@NotNull CascadeSorter cascadeSorter) {
        Class<?> entityCrudServiceClass = EntityCrudService.class;
        return (EntityCrudService) Proxy.newProxyInstance(entityCrudServiceClass.getClassLoader(), new Class[]{entityCrudServiceClass}, (proxy, method, args) -> {
            String methodName = method.getName();
            Object result;
            try {
                // Reflection wraps anything the target throws in InvocationTargetException.
                // Rethrowing the cause lets callers see the service's own exception, such as a
                // ResourceException, instead of the reflective wrapper.
                result = method.invoke(localEntityCrudService, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Both get overloads share this name, so instance reads with and without a sub-path
            // are sorted, while list and write calls pass through untouched. Any return value of
            // cascadeSort is discarded.
            if ("get".equals(methodName)) {
                cascadeSorter.cascadeSort(result);
            }
            return result;
        });
    }


    private EntityCrudService getEntityCrudService(String entityName, boolean redirected) {
        return this.getEntityCrudService(entityName, redirected, Collections.emptyMap());
    }

    private EntityCrudService getEntityCrudService(String entityName, boolean redirected, Map<String, String[]> parameterMap) {
        // A redirected request skips the metadata lookup entirely, so from here it never goes to
        // the peer implementation.
        if (!redirected) {
            EntityMeta entityMeta = entityMetaService.get(entityName);
            // An unknown model name is sent to the peer implementation rather than failing at this
            // point.
            if (null == entityMeta || !coordinationService.canHandle(entityMeta.getDatabaseConnectionName())) {
                // 远程执行
                return remoteEntityCrudService;
            }
        }
        // The choice checks only that the map is non-empty, so any query parameters at all take
        // precedence over the configured defaults.
        if (parameterMap != null && !parameterMap.isEmpty()) {
            return this.getLocalEntityCrudService(CascadeSorter.of(parameterMap));
        } else if (!defaultCascadeSorts.isEmpty()) {
            // With no parameters, the configured default rules are used. Only when both the
            // parameters and the defaults are empty does the unwrapped local service run.
            return this.getLocalEntityCrudService(CascadeSorter.of(defaultCascadeSorts));
        } else
            // 本地执行
            return localEntityCrudService;
    }
}
