/*
 * Declares a Feign client to bigScreen-manage under manage/zfxc. The first three GET calls filter
 * by xzqdm and a startDate to endDate range, while getWptbData filters by year and xzq, like the
 * manage/v1 clients.
 */
package cn.syvatec.gtc.zhgk.common.clients;

import cn.syvatec.busi.model.XcLjTj;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.bigScreen-manage:bigScreen-manage}")
@RequestMapping("manage/zfxc")
public interface ZfxcClient {
    @GetMapping("/getXctjData")
    String getXctjData(@RequestParam("xzqdm") String xzqdm,
                       @RequestParam("type") String type,
                       @RequestParam("method") String method,
                       @RequestParam("startDate") String startDate,
                       @RequestParam("endDate") String endDate);


    @GetMapping("/getWfccajData")
    String getWfccajData(@RequestParam("xzqdm") String xzqdm,
                         @RequestParam("startDate") String startDate,
                         @RequestParam("endDate") String endDate);


    /**
     * The other calls here return the raw String body, but this one has Feign decode the response
     * into an XcLjTj from cn.syvatec.busi.model, so that class's fields determine what is read.
     */
    @GetMapping("/getXchwphjData")
    XcLjTj getXchwphjData(@RequestParam("xzqdm") String xzqdm,
                          @RequestParam("startDate") String startDate,
                          @RequestParam("endDate") String endDate);



    /**
     * 卫片图斑
     */
    @GetMapping("/getWptbData")
    Map<String, Object> getWptbData(@RequestParam("year") String year, @RequestParam("xzq") String xzq);
}
