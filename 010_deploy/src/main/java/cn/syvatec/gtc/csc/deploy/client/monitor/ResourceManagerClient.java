package cn.syvatec.gtc.csc.deploy.client.monitor;

import cn.syvatec.gtc.csc.deploy.domain.dto.BaseResultDTO;
import cn.syvatec.gtc.csc.deploy.domain.dto.ResourceDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @description: 资源管理
 */
@FeignClient(name = "${app.services.deploy-ui:deploy-ui}", url = "${app.deploy-ui:localhost}")
@RequestMapping("/monitor/rest/v1/resource")
public interface ResourceManagerClient {
    /**
     * 分页查询所有资源
     *
     * @param pageable
     * @param groupName
     * @return
     */
    @GetMapping("/page")
    Page<ResourceDTO> page(Pageable pageable, @RequestParam(name = "param", required = false) String groupName);

    /**
     * 删除资源
     *
     * @param id
     * @return
     */
    @DeleteMapping("/resource/{id}")
    BaseResultDTO<String> deleteResource(@PathVariable("id") String id);

    /**
     * 新增资源
     *
     * @return
     */
    @PostMapping("/resource")
    BaseResultDTO<ResourceDTO> addResource(@RequestBody ResourceDTO resourceDTO);

    /**
     * 查看
     *
     * @param id
     * @return
     */
    @GetMapping("/resource/{id}")
    BaseResultDTO<ResourceDTO> lookResource(@PathVariable(name = "id") String id);
}
