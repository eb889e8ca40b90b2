/*
 * Feign client for the examine-manage service's rest/twyzx endpoints. initRootData fetches a
 * MaeIdxSystem list for a ciId. initData and initYtflData each post an id and a crId, both
 * required, and decode the reply body into a raw HashMap whose keys this interface does not
 * define.
 */
package cn.syvatec.gtc.landplan.common.clients.examine;

import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxSystem;

import java.util.HashMap;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "examine-manage")
@RequestMapping(value = "rest/twyzx")
public interface TwyzxClient {

    /**
     * 获取树数据
     *
     * @param ciId
     * @return
     */
    @RequestMapping(value = "initRootData")
    List<MaeIdxSystem> initRootData(@RequestParam(value = "ciId") String ciId);

    /**
     * 初始化数据
     *
     * @param id
     * @param crId
     * @return
     */
    @PostMapping(value = "initData")
    HashMap initData(@RequestParam(value = "id") String id,
                     @RequestParam(value = "crId") String crId);

    /**
     * 用地类型初始化数据
     * @param id
     * @param crId
     * @return
     */
    @PostMapping(value = "initYtflData")
    HashMap initYtflData(@RequestParam(value = "id") String id,
                         @RequestParam(value = "crId") String crId);
}
