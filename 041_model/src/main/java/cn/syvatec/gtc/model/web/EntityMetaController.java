/*
 * Exposes REST endpoints under /model-def that create, bulk-write, search, read, update and delete
 * model definitions, each delegating to EntityMetaService. Every handler runs inside a Debugger
 * resource and converts a MetaException into a BaseResult built from its message. The bulk write
 * also uses the injected Jackson ObjectMapper to turn loosely typed maps into EntityMeta objects
 * before the service sees them.
 */
package cn.syvatec.gtc.model.web;

import cn.syvatec.gtc.model.common.result.BaseResult;
import cn.syvatec.gtc.model.domain.entity.EntityMeta;
import cn.syvatec.gtc.model.exception.MetaException;
import cn.syvatec.gtc.model.service.EntityMetaService;
import cn.syvatec.gtc.utils.Debugger;
import cn.syvatec.gtc.utils.HttpUtils;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 模型相关控制器类
 *
 * @apiNote 实现模型CRUD相关APIs
 * @see EntityMetaService
 */
@RestController
@RequestMapping("/model-def")
@Deprecated
public class EntityMetaController {

    private static final Logger log = LoggerFactory.getLogger(EntityMetaController.class);

    private final EntityMetaService entityMetaService;

    /**
     * Used only by writeMetas to bind raw JSON maps to EntityMeta.
     */
    private final ObjectMapper objectMapper;

    @Autowired
    public EntityMetaController(EntityMetaService entityMetaService,
                                ObjectMapper objectMapper) {
        this.entityMetaService = entityMetaService;
        this.objectMapper = objectMapper;
    }

    /**
     * 创建模型定义
     *
     * @param entityMeta 模型定义
     * @return EntityMeta
     */
    @PostMapping
    public BaseResult<EntityMeta> insert(@RequestBody EntityMeta entityMeta) {
        EntityMeta result = null;
        try (Debugger debugger = new Debugger(log)) {
            result = entityMetaService.insert(entityMeta);
            // The service's return value decides between the success and failure texts.
            return BaseResult.makeResultDependingOnExistence(result, "创建成功", "创建失败");
        } catch (MetaException ex) {
            return BaseResult.makeResultDependingOnExistence(result, null, ex.getMessage());
        }
    }

    /**
     * 批量写入/更新模型定义
     *
     * @param entityMetas 模型定义集合
     * @return List
     */
    @PatchMapping
    public BaseResult<List<EntityMeta>> writeMetas(@RequestBody Map<String, Map<String, Object>> entityMetas) {
        List<EntityMeta> result = null;

        try (Debugger debugger = new Debugger(log)) {
            // LinkedHashMap keeps the definitions in the order the request body lists them, with
            // keys exactly as sent.
            Map<String, EntityMeta> converted = new LinkedHashMap<>();
            for (Map.Entry<String, Map<String, Object>> entry : entityMetas.entrySet()) {
                Map<String, Object> entityMeta = entry.getValue();
                // Each map is serialized to JSON and read back as EntityMeta, so Jackson applies
                // the same binding rules as for a typed request body. A null value stays null
                // under its key and is passed to the service unchanged.
                EntityMeta value = entityMeta == null ? null :
                        objectMapper.readValue(objectMapper.writeValueAsString(entityMeta), EntityMeta.class);
                converted.put(entry.getKey(), value);
            }
            result = entityMetaService.writeMetas(converted);
            return BaseResult.makeResultDependingOnExistence(result, "写入成功", "写入失败");
        } catch (MetaException | IOException ex) {
            return BaseResult.makeResultDependingOnExistence(null, null, ex.getMessage());
        }
    }

    /**
     * 批量查找模型定义
     *
     * @param keyword    查询关键词
     * @param pageNumber 数据页页码
     * @param pageSize   单页数据量
     * @param expand     是否返回字段信息
     * @param queryParams  多个排序条件
     * @return List
     */
    @GetMapping
    public BaseResult<List<EntityMeta>> list(@ApiParam("模型关键词") @RequestParam(value = "q", required = false, defaultValue = "") String keyword,
                                             @ApiParam("分页页码") @RequestParam(value = "page", required = false, defaultValue = "-1") int pageNumber,
                                             @ApiParam("分页内记录数") @RequestParam(value = "size", required = false, defaultValue = "20") int pageSize,
                                             @ApiParam("是否返回字段信息") @RequestParam(value = "expand", required = false, defaultValue = "true") Boolean expand,
                                             @ApiParam("多个排序条件。例如：orderBy-description=true，表示按description字段升序排序") @RequestParam Map<String, String> queryParams) {

        try (Debugger debugger = new Debugger(log)) {
            String successMessage = null;
            String failedMessage = "未查找到模型定义";
            List<EntityMeta> result = null;
            Map<String, Boolean> orderByMap = HttpUtils.toOrderByMap(queryParams);

            // A non-empty keyword always takes the paged search, even with the default page of -1.
            // Without a keyword, paging applies only when both page and size are positive. For
            // example, page=1 and size=20 use the paged listing, while page=-1 returns the full
            // list.
            if (!"".equals(keyword)) {
                // getContent keeps only the entries of the returned page, discarding any paging
                // totals.
                result = entityMetaService.list(keyword, pageNumber, pageSize, orderByMap, expand).getContent();
                return BaseResult.makeResultDependingOnExistence(result, successMessage, failedMessage);
            } else if (pageNumber <= 0 || pageSize <= 0) {
                result = entityMetaService.list(expand);
                return BaseResult.makeResultDependingOnExistence(result, successMessage, failedMessage);
            } else {
                result = entityMetaService.list(pageNumber, pageSize, orderByMap, expand).getContent();
                return BaseResult.makeResultDependingOnExistence(result, successMessage, failedMessage);
            }
        } catch (MetaException ex) {
            return BaseResult.makeResultDependingOnExistence(null, null, ex.getMessage());
        }
    }


    /**
     * 获取模型定义
     *
     * @param entityName 模型名称
     * @return EntityMeta
     */
    @GetMapping("{entityName}")
    public BaseResult<EntityMeta> get(@ApiParam("模型名称") @PathVariable String entityName) {
        EntityMeta result = null;

        try (Debugger debugger = new Debugger(log)) {
            result = entityMetaService.get(entityName);
            // A null result from the service yields the not-found message.
            return BaseResult.makeResultDependingOnExistence(result, null, "未找到模型定义");
        } catch (MetaException ex) {
            return BaseResult.makeResultDependingOnExistence(result, null, ex.getMessage());
        }
    }

    /**
     * 更新模型定义
     *
     * @param entityName 模型名称
     * @param entityMeta 模型定义
     * @return EntityMeta
     */
    @PutMapping("{entityName}")
    public BaseResult<EntityMeta> update(@ApiParam("模型名称") @PathVariable String entityName,
                                         @ApiParam("模型定义") @RequestBody EntityMeta entityMeta) {
        try (Debugger debugger = new Debugger(log)) {
            // The name in the path overwrites any entityName in the body, so the URL decides which
            // definition is updated.
            entityMeta.setEntityName(entityName);
            entityMetaService.update(entityMeta);
            return BaseResult.makeResult(null);
        } catch (MetaException ex) {
            return BaseResult.makeResultDependingOnExistence(null, null, ex.getMessage());
        }
    }

    /**
     * 删除模型定义
     *
     * @param entityName 模型名称
     * @return EntityMeta
     */
    @DeleteMapping("{entityName}")
    public BaseResult<EntityMeta> delete(@ApiParam("模型名称") @PathVariable String entityName) {
        try (Debugger debugger = new Debugger(log)) {
            entityMetaService.delete(entityName);
            // Success carries no payload; the deleted definition is not returned.
            return BaseResult.makeResult(null);
        } catch (MetaException ex) {
            return BaseResult.makeResultDependingOnExistence(null, null, ex.getMessage());
        }
    }
}
