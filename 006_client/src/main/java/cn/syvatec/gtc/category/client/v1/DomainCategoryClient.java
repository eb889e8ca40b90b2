package cn.syvatec.gtc.category.client.v1;

import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.common.http.result.PageResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @description (DomainCategory)客户端V1
 */
@FeignClient("${app.services.category-center}")
@RequestMapping(value = "/v1/domain-category")
public interface DomainCategoryClient {
    /**
     * 列出根节点
     *
     * @return /
     */
    default PageResult<DomainCategory> listRoots() {
        // Chains through listRoots(String) with an empty type, the same value the type parameter
        // declares as its default.
        return this.listRoots("");
    }

    /**
     * 列出根节点
     *
     * @param resourceTypeName 数据类型
     * @return /
     */
    default PageResult<DomainCategory> listRoots(String resourceTypeName) {
        // Roots are requested through the tree query on /v1/domain-category by sending an empty
        // fullName. The type is forwarded unchanged.
        return this.list("", resourceTypeName);
    }

    /**
     * 通过指定节点获取树型结构
     *
     * @param fullName fullName
     * @return /
     */
    default PageResult<DomainCategory> list(String fullName) {
        // Sends an empty type, which matches the declared default of the type parameter.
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
    PageResult<DomainCategory> list(@RequestParam(value = "fullName", required = false, defaultValue = "") String fullName,
                                    @RequestParam(value = "type", required = false, defaultValue = "") String type);

    /**
     * 通过id获取节点
     *
     * @param id id
     * @return /
     */
    default DomainCategory get(String id) {
        // Returns the bare entity rather than a PageResult as list does, so callers get no
        // result wrapper here.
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
    DomainCategory get(@PathVariable("id") String id,
                       @RequestParam(value = "type", required = false, defaultValue = "") String type);
}
