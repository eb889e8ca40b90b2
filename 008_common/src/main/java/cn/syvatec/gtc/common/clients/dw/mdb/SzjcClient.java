package cn.syvatec.gtc.common.clients.dw.mdb;

import cn.syvatec.gtc.common.domain.core.ResultBean;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 湘江蓝图项目-数字孵化器水浸监测服务Client
 */

@FeignClient("mdb-app")
@RequestMapping("/mdb/v1/Szjc")
public interface SzjcClient {
    /**
     * 获取水质监测数据
     *
     * @return 水质监测数据
     */
    @PostMapping(value = "/getSzjc")
    ResultBean getSzjc();

    /**
     * 获取最近告警数据
     *
     * @return 最近告警数据
     */
    @PostMapping(value = "/getRecent")
    ResultBean getRecent();

}
