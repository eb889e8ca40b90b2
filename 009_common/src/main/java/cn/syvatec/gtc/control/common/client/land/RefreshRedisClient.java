package cn.syvatec.gtc.control.common.client.land;

import cn.syvatec.gtc.control.common.config.FeignTimeoutConfiguration;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 刷新用地用海字典API
 */
@FeignClient(name = "control-land-app", configuration = FeignTimeoutConfiguration.class)
@RequestMapping("/control-land/xmSelect")
public interface RefreshRedisClient {

    /**
     *    刷新redis，若更新了用地用海相关字典值，可调用此接口刷新
     *
     * @return result
     */
    @ResponseBody
    @GetMapping("/refreshRedis")
    Object refreshRedis();
}
