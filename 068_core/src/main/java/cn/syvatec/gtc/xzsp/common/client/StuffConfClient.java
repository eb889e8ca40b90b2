package cn.syvatec.gtc.xzsp.common.client;

import cn.syvatec.gtc.xzsp.common.model.ResultVo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 行政审批附件材料配置
 */
@FeignClient(name = "${app.services.xzsp-app:xzsp-app}", contextId = "stuffConfClient")
public interface StuffConfClient {

    /**
     * 按业务类别为流程实例初始化附件材料
     */
    @PostMapping("/rest/stuff-conf/init")
    ResultVo init(@RequestParam("category") String category, @RequestParam("processInstanceId") String processInstanceId);
}
