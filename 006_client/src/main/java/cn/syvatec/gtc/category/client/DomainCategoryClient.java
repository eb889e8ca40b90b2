/*
 * Declares a Feign client for the service named by the app.services.category-center property,
 * sending GET requests under /domain-category. Only list(fullName, type) and get(id, type) are
 * mapped to HTTP calls. The other methods fill in empty strings and pass through them, so each
 * call ends at one of these two requests.
 */
package cn.syvatec.gtc.category.client;

import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.model.common.result.BaseResult;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @description (DomainCategory)客户端
 */
@FeignClient("${app.services.category-center}")
@RequestMapping(value = "/domain-category")
@Deprecated
public interface DomainCategoryClient {

    /**
     * 列出根节点
     *
     * @return /
     */
    default BaseResult<List<DomainCategory>> listRoots() {
        // Passes an empty string rather than null, so the no-argument form goes through the same
        // chain as an explicit type: listRoots("") calls list("", "").
        return this.listRoots("");
    }

    /**
     * 列出根节点
     *
     * @param resourceTypeName 数据类型
     * @return /
     */
    default BaseResult<List<DomainCategory>> listRoots(String resourceTypeName) {
        // Asks for roots by leaving fullName empty; listRoots("x") becomes GET /domain-category
        // with fullName="" and type="x".
        return this.list("", resourceTypeName);
    }

    /**
     * 通过指定节点获取树型结构
     *
     * @param fullName fullName
     * @return /
     */
    default BaseResult<List<DomainCategory>> list(String fullName) {
        // Leaves the type empty, which matches the defaultValue declared on the mapped list
        // method.
        return this.list(fullName, "");
    }

    /**
     * 通过指定节点获取树型结构
     *
     * @param fullName fullName
     * @param type     数据类型
     * @return /
     */
    @GetMapping
    BaseResult<List<DomainCategory>> list(@RequestParam(value = "fullName", required = false, defaultValue = "") String fullName,
                                          @RequestParam(value = "type", required = false, defaultValue = "") String type);

    /**
     * 通过id获取节点
     *
     * @param id id
     * @return /
     */
    default BaseResult<DomainCategory> get(String id) {
        // Same as get(id, "") and issues GET /domain-category/{id} with an empty type.
        return this.get(id, "");
    }

    /**
     * 通过id获取节点
     *
     * @param id   id
     * @param type 数据类型
     * @return /
     */
    @GetMapping("{id}")
    BaseResult<DomainCategory> get(@PathVariable("id") String id,
                                   @RequestParam(value = "type", required = false, defaultValue = "") String type);

}
