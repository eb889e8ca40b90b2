package cn.syvatec.gtc.resource.clients.resource;

import java.security.Principal;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 服务检查
 */
@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/service/check")
public interface ServicesStatusCheckClient {

    /**
     * 检查服务在线状态
     * @return
     */
    @PostMapping(value = "/checkServiceStatus")
    Map<String,Object> checkStatus(Principal principal);

    /**
     * 获取最新的服务状态
     * @return
     */
    @GetMapping(value = "/getLatestData")
    Map getLatestData();

    /**
     * 返回服务记录数据
     * @param timeInterval
     * @return
     */
    @GetMapping(value = "/getServiceCheckList")
    Map getServiceCheckList(@RequestParam(name = "timeInterval")String timeInterval);
}
