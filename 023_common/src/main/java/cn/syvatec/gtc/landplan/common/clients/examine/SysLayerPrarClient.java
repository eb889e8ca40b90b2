package cn.syvatec.gtc.landplan.common.clients.examine;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * @description 图层参数配置
 */
@FeignClient(value = "examine-manage")
@RequestMapping(value = "rest/layer-prar")
public interface SysLayerPrarClient {

    /**
     * 获取占压配置信息
     * @return
     */
    @RequestMapping(value = "getZYpz")
    String getZYpz();

    /**
     * 获取填充配置信息
     * @return
     */
    @RequestMapping(value = "getTcpz")
    String getTcpz();
}
