/*
 * Feign client for tool results on wdm-app under /wdm/rest/result. save posts a DMToolResultInfo
 * as the request body. toolList fetches one page of results for a username and returns it as a
 * PageBean.
 */
package cn.syvatec.gtc.common.clients.dm.wdm;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dm.wdm.entity.DMToolResultInfo;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * toolList shares its name with the DMClient method, but it calls /result/list and pages with page
 * (default 0) and size (default 10) instead of taking an id set.
 */
@FeignClient(value = "wdm-app")
@RequestMapping(value = "/wdm/rest/result")
public interface DataMiningResultClient {

    /**
     * 保存记录
     *
     * @param toolInfo
     * @return
     */
    @PostMapping("/save")
    @ApiOperation(value = "保存记录")
    ResultBean save(@RequestBody DMToolResultInfo toolInfo);

    /**
     * 获取所有分析工具
     *
     * @return
     */
    @GetMapping("/list")
    @ApiOperation(value = "获取所有分析工具")
    PageBean toolList(@RequestParam(value = "username", defaultValue = "") String username, @RequestParam(value = "page", defaultValue = "0") int page,
                      @RequestParam(value = "size", defaultValue = "10") int size);
}
