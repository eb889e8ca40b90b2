/*
 * Reads and writes resource access address records on resource-core: a page filtered by title,
 * saving one record or a list, deleting, and looking up by one id or several. The two save
 * overloads differ only in body type and endpoint, so the argument's static type decides whether
 * the call goes to /save or /save/batch.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.ResAccess;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <p>
 * 资源访问地址表 客户端
 * </p>
 *
 */
@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/res/access")
public interface ResAccessClient {

    /**
     * @return org.springframework.data.domain.Page<cn.syvatec.gtc.resource.domain.resource.metadata.ResAccess>
     * @description 通过名称获得资源列表
     */
    @GetMapping("/get/page")
    Page<ResAccess> getResAccessByPage(@RequestParam(name = "title") String title, Pageable pageable);

    /**
     * @return java.lang.String
     * @description 保存资源访问地址
     */
    @PostMapping("/save")
    String save(@RequestBody ResAccess resAccess);

    /**
     * @return java.lang.String
     * @description 批量保存资源访问地址
     */
    @PostMapping("/save/batch")
    String save(@RequestBody List<ResAccess> resAccesses);


    /**
     * @param id
     * @return java.lang.Boolean
     * @description 删除资源访问地址
     */
    @RequestMapping("/delete")
    Boolean delete(@RequestParam(name = "id") String id);

    /**
     * No HTTP method is named here, so Feign sends a GET, as it also does for delete.
     */
    @RequestMapping("/query/id")
    ResAccess queryById(@RequestParam(name = "id") String id);

    /**
     * All ids travel in one string parameter, and the separator between them is not set here.
     */
    @RequestMapping("/query/ids")
    List<ResAccess> queryByIds(@RequestParam(name = "ids") String ids);
}
