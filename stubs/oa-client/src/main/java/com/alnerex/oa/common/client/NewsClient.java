package com.alnerex.oa.common.client;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stands in for the OA library's news and schedule client (service gtis-oa). Both answer JSON text: {"list":[...]} for
 * one news type, and {"scheduleList":[{beginTime, endTime, ...}]} for a date range.
 */
@FeignClient(name = "${app.services.gtis-oa:gtis-oa}", contextId = "newsClient")
public interface NewsClient {

    /**
     * type: 0 新闻, 1 通知, 2 知识共享, 3 规章制度, 4 公共文件
     */
    @GetMapping("/rest/news/list")
    String getListByType(@RequestParam("type") int type);

    @GetMapping("/rest/schedule/list")
    String getScheduleList(@RequestParam("beginDate") String beginDate, @RequestParam("endDate") String endDate,
                           @RequestParam("title") String title, @RequestParam("userName") String userName);
}
