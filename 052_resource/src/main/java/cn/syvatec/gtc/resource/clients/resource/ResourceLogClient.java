package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.ResourceLog;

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
 * 操作日志表 处理类
 * </p>
 */
@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/resLog")
public interface ResourceLogClient{

    /**
     * @param resourceLog
     * @return cn.syvatec.gtc.resource.domain.resource.metadata.ResourceLog
     * @description 保存日志
     */
    @PostMapping("/saveResLog")
    ResourceLog saveResLog(@RequestBody ResourceLog resourceLog);

    /**
     * @param pageable
     * @description 查看日志
     */
    @GetMapping("/getResLogByPage")
    Page<ResourceLog> getResLogByPage(@RequestParam(name = "resId") String resId, Pageable pageable);
}
