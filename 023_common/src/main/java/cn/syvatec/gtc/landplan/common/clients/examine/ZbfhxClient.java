/*
 * Requests review-item data from the examine-manage service: initZbData posts ciId and crId, both
 * required, to rest/zbfhx/initZbData and returns the decoded reply as a raw HashMap.
 */
package cn.syvatec.gtc.landplan.common.clients.examine;

import java.util.HashMap;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "examine-manage")
@RequestMapping(value = "rest/zbfhx")
public interface ZbfhxClient {

    /**
     * 加载审查项数据
     * @param ciId
     */
    @PostMapping(value = {"initZbData"})
    public HashMap initZbData(@RequestParam("ciId") String ciId, @RequestParam("crId") String crId);
}
