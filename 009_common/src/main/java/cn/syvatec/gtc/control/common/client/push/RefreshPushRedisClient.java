package cn.syvatec.gtc.control.common.client.push;

import cn.syvatec.gtc.control.common.config.FeignTimeoutConfiguration;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 刷新用地用海字典API
 */
@FeignClient(name = "${app.service.push-client:push-client}", configuration = FeignTimeoutConfiguration.class)
@RequestMapping("/push-client/xmSelect")
public interface RefreshPushRedisClient {

    /**
     * 刷新用地用海字典API
     *
     * @return
     */
    @ResponseBody
    @GetMapping("/refreshRedis")
    Object refreshRedis();
}
