/*
 * Feign client to bigScreen-manage under manage/hyst. Both of its GET calls return the response
 * body as an unparsed String, leaving any parsing to the caller.
 */
package cn.syvatec.gtc.zhgk.common.clients;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.bigScreen-manage:bigScreen-manage}")
@RequestMapping("manage/hyst")
public interface HystClient {


    @GetMapping("/getHysttjData")
    String getHysttjData(@RequestParam("userId") String userId,
                         @RequestParam("method") String method,
                         @RequestParam("startDate") String startDate,
                         @RequestParam("endDate") String endDate);




    /**
     * Needs only userId, without the method and date range that getHysttjData requires.
     */
    @GetMapping("/getCountTjData")
    String getCountTjData(@RequestParam("userId") String userId);
}
