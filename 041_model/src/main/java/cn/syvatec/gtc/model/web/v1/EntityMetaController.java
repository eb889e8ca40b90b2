/*
 * Exposes REST endpoints under /v1/model-definitions for creating, listing, reading, updating and
 * deleting model definitions, plus a deprecated bulk write. Each endpoint delegates to
 * EntityMetaService and shapes its result: creation returns a definition name, lists return a
 * PageResult, and a lookup that returns null becomes a 404 ResourceException. The bulk write is
 * the only endpoint that uses the injected ObjectMapper, turning untyped JSON objects into
 * EntityMeta instances before handing them to the service.
 */
package cn.syvatec.gtc.model.web.v1;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.http.exception.ResourceException;
import cn.syvatec.gtc.model.domain.entity.EntityMeta;
import cn.syvatec.gtc.model.service.EntityMetaService;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.web.PageableDefault;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RestController("v1EntityMetaController")
@RequestMapping("/v1/model-definitions")
@Api(value = "模型定义管理")
public class EntityMetaController {

    private static final Logger log = LoggerFactory.getLogger(EntityMetaController.class);

    private final EntityMetaService entityMetaService;
    private final ObjectMapper objectMapper;

    @Autowired
    public EntityMetaController(EntityMetaService entityMetaService,
                                ObjectMapper objectMapper) {
        this.entityMetaService = entityMetaService;
        this.objectMapper = objectMapper;
    }

    @ApiOperation(value = "模型定义创建")
    @PostMapping
    @ResponseStatus(HttpStatus.CREATED)
    public String insert(@RequestBody EntityMeta entityMeta) {
        EntityMeta meta = entityMetaService.insert(entityMeta);
        // The 201 response carries the entity name from the object the service returns, not the
        // one sent in the request.
        return meta.getEntityName();
    }

    @Deprecated
    @ApiOperation(value = "模型定义批量创建或修改或删除")
    @PatchMapping
    public PageResult<EntityMeta> writeMetas(@RequestBody Map<String, Map<String, Object>> entityMetas) throws IOException {
        // A LinkedHashMap keeps the keys in the order they are iterated from the request map, so
        // the service receives the definitions in that order.
        Map<String, EntityMeta> metaMap = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> entry : entityMetas.entrySet()) {
            Map<String, Object> value = entry.getValue();
            // A null value stays as a null entry under its key instead of being dropped, so the
            // service still sees that name. Non-null values are converted by serializing the map
            // back to JSON and reading it as EntityMeta. An IOException from that conversion
            // aborts the whole request before the service is called.
            metaMap.put(entry.getKey(), value == null
                    ? null
                    : objectMapper.readValue(objectMapper.writeValueAsString(value), EntityMeta.class));
        }
        List<EntityMeta> metas = entityMetaService.writeMetas(metaMap);
        return PageResult.from(metas);
    }

    @ApiOperation(value = "模型定义查询")
    @GetMapping
    public PageResult<EntityMeta> list(
            @ApiParam(value = "模型关键词") @RequestParam(value = "q", required = false) String keyword,
            @ApiParam(value = "是否返回字段信息") @RequestParam(value = "expand", required = false, defaultValue = "true") Boolean shouldExpand,
            @PageableDefault(sort = "entityName") Pageable pageable) {
        // A missing q lists all definitions. expand defaults to true, so field information is
        // requested unless the client sends expand=false. Only a null page produces 404.
        Page<EntityMeta> entityMetaPage = keyword == null ? entityMetaService.list(shouldExpand, pageable) : entityMetaService.list(keyword, shouldExpand, pageable);
        if (entityMetaPage == null) {
            throw new ResourceException("未查找到模型定义", HttpStatus.NOT_FOUND);
        }
        return PageResult.from(entityMetaPage);
    }

    @ApiOperation(value = "单个模型定义查询")
    @GetMapping("{entityName}")
    public EntityMeta get(@ApiParam(value = "模型名称") @PathVariable String entityName) {
        EntityMeta meta = entityMetaService.get(entityName);
        if (meta == null) {
            throw new ResourceException("未找到模型定义", HttpStatus.NOT_FOUND);
        }
        return meta;
    }

    @ApiOperation(value = "模型定义修改")
    @PutMapping("{entityName}")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void update(@ApiParam(value = "模型名称") @PathVariable String entityName, @ApiParam(value = "模型定义") @RequestBody EntityMeta entityMeta) {
        // The path name replaces any name in the body, so the definition updated is always the one
        // named in the URL.
        entityMeta.setEntityName(entityName);
        entityMetaService.update(entityMeta);
    }

    @ApiOperation(value = "模型定义删除")
    @DeleteMapping("{entityName}")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void delete(@ApiParam(value = "模型名称") @PathVariable String entityName) {
        entityMetaService.delete(entityName);
    }

}
