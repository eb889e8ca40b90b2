package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.Status;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * @description:服务器状态信息相关接口
 */
@FeignClient("resource-core")
@RequestMapping("/resource")
public interface StatusClient {
    /**
     * @param pageable
     * @description 服务列表分页查询
     * @return org.springframework.data.domain.Page<cn.syvatec.gtc.resource.domain.resource.metadata.Status>
     */
    @RequestMapping("/query/status")
    Page<Status> findStatus(Pageable pageable);

    /**
     * 获取服务器总数
     */
    @RequestMapping("/get/count")
    Integer getServerCount();

}
