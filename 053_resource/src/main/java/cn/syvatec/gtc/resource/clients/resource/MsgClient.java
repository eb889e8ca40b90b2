package cn.syvatec.gtc.resource.clients.resource;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @description 消息推送
 */
@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/msg")
public interface MsgClient {

    /**
     * @param msg
     * @return void
     * @description 短信平台
     */
    @PostMapping("/send/msg")
    void smsMsg(@RequestBody Map<String, String> msg, @RequestParam(name = "alarmType") String alarmType, @RequestParam(name = "name") String name);
}
