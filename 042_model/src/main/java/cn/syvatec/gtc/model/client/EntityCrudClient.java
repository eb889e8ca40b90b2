/*
 * Declares a Feign client for the remote model service named by the app.services.model-center
 * property, covering create, list, read, full update, partial update and delete of entities under
 * /model/{modelName}. Only the annotated abstract methods make HTTP calls, and every default
 * method ends in one of them. The list overloads fill in missing project, paging and ordering
 * arguments and funnel into the one mapped list. The deprecated methods forward to their newer
 * counterparts, and readEntities also turns a sort field and direction into an ordering map.
 */
package cn.syvatec.gtc.model.client;

import cn.syvatec.gtc.model.common.result.BaseResult;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The service name is read from configuration, so every client sharing this placeholder targets
 * the same remote service.
 */
@FeignClient("${app.services.model-center}")
@RequestMapping("/model")
public interface EntityCrudClient {
    /**
     * 创建实体。
     *
     * @param modelName 模型名称。
     * @param modelData 模型数据，JSON格式。
     */
    @PostMapping("{modelName}")
    BaseResult<Object> insert(@PathVariable("modelName") String modelName, @RequestBody String modelData);

    /**
     * Forwards unchanged to insert and is kept only for older callers.
     */
    @Deprecated
    default BaseResult<Object> createEntity(String modelName, String modelData) {
        return insert(modelName, modelData);
    }

    default BaseResult<List<Object>> list(String modelName) {
        // Sends page -1, size 0 and no ordering. Because these are primitive ints, both values are
        // always sent, so the size default of 20 declared on the mapped method never applies to
        // this call.
        return list(modelName, -1, 0, Collections.emptyMap());
    }

    default BaseResult<List<Object>> list(String modelName, int pageNumber, int pageSize, Map<String, String> orderBy) {
        // Passes a null project id, which the mapping declares as an optional parameter.
        return list(modelName, null, pageNumber, pageSize, orderBy);
    }

    /**
     * The same paging values as the single-argument overload, but filtered by project id.
     */
    default BaseResult<List<Object>> list(String modelName, String proId) {
        return list(modelName, proId, -1, 0, Collections.emptyMap());
    }

    /**
     * 读取实体列表。
     *
     * @param modelName  模型名称。
     * @param proId      项目标识。
     * @param pageNumber 分页 第{pageNumber}页。
     * @param pageSize   分页 每页{pageSize}条。
     * @param orderBy    排序字段列表。
     */
    @GetMapping("{modelName}")
    BaseResult<List<Object>> list(@PathVariable("modelName") String modelName,
                                  @RequestParam(value = "proId", required = false) String proId,
                                  @RequestParam(value = "page", required = false, defaultValue = "-1") int pageNumber,
                                  @RequestParam(value = "size", required = false, defaultValue = "20") int pageSize,
                                  @RequestParam Map<String, String> orderBy);

    /**
     * Replaced by list with an ordering map.
     */
    @Deprecated
    default BaseResult<List<Object>> readEntities(String modelName, int pageNumber, int pageSize, String sortBy, Boolean desc) {
        // LinkedHashMap keeps insertion order.
        Map<String, String> orderBy = new LinkedHashMap<>();
        // A null or empty sortBy leaves the map empty, so no ordering entry is sent.
        if (sortBy != null && !"".equals(sortBy)) {
            // The value is the inverse of desc: desc=false stores "true" and desc=true stores
            // "false". A null desc with a non-empty sortBy throws NullPointerException on
            // unboxing.
            orderBy.put(sortBy, Boolean.toString(!desc));
        }
        // Goes through the overload that sets proId to null.
        return list(modelName, pageNumber, pageSize, orderBy);
    }

    /**
     * 读取实体。
     *
     * @param modelName 模型名称。
     * @param modelId   实体标识。
     */
    @GetMapping("{modelName}/{modelId}")
    BaseResult<Object> get(@PathVariable("modelName") String modelName, @PathVariable("modelId") String modelId);

    /**
     * Forwards unchanged to get.
     */
    @Deprecated
    default BaseResult<Object> readEntity(String modelName, String modelId) {
        return get(modelName, modelId);
    }

    /**
     * 更新实体。
     *
     * @param modelName 模型名称。
     * @param modelId   实体标识。
     * @param modelData 模型数据，JSON格式。
     */
    @PutMapping("{modelName}/{modelId}")
    BaseResult<Object> update(@PathVariable("modelName") String modelName, @PathVariable("modelId") String modelId, @RequestBody String modelData);

    /**
     * Forwards to update, which is a PUT that replaces the entity. updateFields is the PATCH
     * variant.
     */
    @Deprecated
    default BaseResult<Object> updateEntity(String modelName, String modelId, String modelData) {
        return update(modelName, modelId, modelData);
    }

    /**
     * 更新实体属性。
     *
     * @param modelName 模型名称。
     * @param modelId   实体标识。
     * @param modelData 模型数据，JSON格式。
     */
    @PatchMapping("{modelName}/{modelId}")
    BaseResult<Object> updateFields(@PathVariable("modelName") String modelName, @PathVariable("modelId") String modelId, @RequestBody String modelData);

    /**
     * 删除实体。
     *
     * @param modelName 模型名称。
     * @param modelId   实体标识。
     */
    @DeleteMapping("{modelName}/{modelId}")
    BaseResult<Object> delete(@PathVariable("modelName") String modelName, @PathVariable("modelId") String modelId);

    /**
     * Forwards unchanged to delete.
     */
    @Deprecated
    default BaseResult<Object> deleteEntity(String modelName, String modelId) {
        return delete(modelName, modelId);
    }
}
