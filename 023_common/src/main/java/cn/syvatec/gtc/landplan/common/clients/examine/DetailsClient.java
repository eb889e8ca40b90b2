/*
 * Declares one Feign call to the examine-manage service: detailsData sends a POST with no
 * arguments to rest/twyzx/detailsData and decodes the reply into a raw List.
 */
package cn.syvatec.gtc.landplan.common.clients.examine;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@FeignClient(value = "examine-manage")
@RequestMapping(value = "rest/twyzx")
public interface DetailsClient {
    /**
     *   获取详情数据
     * @return List详情数据
     */
    @PostMapping(value = "detailsData")
    List detailsData();
}
