/*
 * Declares a Feign client for the examine-manage service that posts sysId and crId as request
 * parameters to rest/kjyzx/getKjCheckDataList and returns the reply as a list of untyped maps.
 */
package cn.syvatec.gtc.landplan.common.clients.examine;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "examine-manage")
@RequestMapping("rest/kjyzx")
public interface KjyzxClient {

    /**
     * 获取村规左右提示信息
     * @param sysId
     * @param crId
     * @return
     */
    @PostMapping("getKjCheckDataList")
    public List<Map> getKjCheckDataList(@RequestParam("sysId") String sysId,
                           @RequestParam("crId") String crId);
}
