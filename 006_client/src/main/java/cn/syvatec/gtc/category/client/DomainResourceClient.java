/*
 * Declares a Feign client for create, read, update and delete calls against /domain-resource on
 * the category-center service. insert, get, update and delete each map one HTTP method, using
 * either the id in the path or the entity as the JSON body. The list overloads all end in the
 * five-argument GET, which carries key, type, page and size as query parameters along with any
 * extra map entries.
 */
package cn.syvatec.gtc.category.client;

import cn.syvatec.gtc.category.common.dto.DomainResource;
import cn.syvatec.gtc.model.common.result.BaseResult;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @description (DomainResource)客户端
 */
@FeignClient("${app.services.category-center}")
@RequestMapping("/domain-resource")
@Deprecated
public interface DomainResourceClient {

    /**
     * 新增
     *
     * @param entity entity
     * @return /
     */
    @PostMapping
    BaseResult<DomainResource> insert(@RequestBody DomainResource entity);

    /**
     * 列出所有数据
     *
     * @return /
     */
    default BaseResult<List<DomainResource>> list() {
        // Passes null for key and type, not empty strings as DomainCategoryClient does, so these
        // two parameters are left unset rather than sent empty.
        return this.list(null, null);
    }

    /**
     * 列出所有数据
     *
     * @param key  key
     * @param type type
     * @return /
     */
    default BaseResult<List<DomainResource>> list(@RequestParam(value = "key", required = false) String key,
                                                  @RequestParam(value = "type", required = false) String type) {
        // Sends page -1, which is the mapped method's own default, but size 0 instead of its
        // declared default of 20. An empty map adds no extra query parameters.
        return this.list(key, type, -1, 0, Collections.emptyMap());
    }

    /**
     * 列出所有数据
     *
     * @param key    key
     * @param type   type
     * @param page   page
     * @param size   size
     * @param params params
     * @return /
     */
    @GetMapping
    BaseResult<List<DomainResource>> list(@RequestParam(value = "key", required = false) String key,
                                          @RequestParam(value = "type", required = false) String type,
                                          @RequestParam(value = "page", required = false, defaultValue = "-1") int page,
                                          @RequestParam(value = "size", required = false, defaultValue = "20") int size,
                                          @RequestParam Map<String, String> params);

    /**
     * 通过id获取实体
     *
     * @param id id
     * @return /
     */
    @GetMapping("{id}")
    BaseResult<DomainResource> get(@PathVariable("id") String id);

    /**
     * 更新
     *
     * @param id     id
     * @param entity entity
     * @return /
     */
    @PutMapping("{id}")
    BaseResult<DomainResource> update(@PathVariable("id") String id, @RequestBody DomainResource entity);

    /**
     * 删除
     *
     * @param id id
     * @return /
     */
    @DeleteMapping("{id}")
    BaseResult<DomainResource> delete(@PathVariable("id") String id);

}
