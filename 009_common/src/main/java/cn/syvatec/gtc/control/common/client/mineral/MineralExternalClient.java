package cn.syvatec.gtc.control.common.client.mineral;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 主要提供给第三方服务使用，统一限制权限
 */
@FeignClient(name = "control-mineral-app")
@RequestMapping("/control-mineral/external")
public interface MineralExternalClient {

    /**
     * 根据proid获取行业标识
     * @param proid
     * @return
     */
    @ResponseBody
    @PostMapping("/getHhInsIdByProid")
    String getHhInsIdByProid(@RequestParam(value = "proid") String proid);

}
