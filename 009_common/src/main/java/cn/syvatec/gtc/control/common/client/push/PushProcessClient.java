package cn.syvatec.gtc.control.common.client.push;

import cn.syvatec.gtc.control.common.config.FeignTimeoutConfiguration;
import cn.syvatec.gtc.control.common.dto.PushDataDyjlDTO;
import cn.syvatec.gtc.control.core.model.LayPage;
import cn.syvatec.gtc.control.core.model.LayPageable;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @desc  首席质量数据推送进度API
 */
@FeignClient(name = "${app.service.push-client:push-client}", configuration = FeignTimeoutConfiguration.class)
@RequestMapping("/push-client/rest/process")
public interface PushProcessClient {


    /**
     * 首席质量数据推送进度查询
     */
    @PostMapping("/page")
    LayPage<PushDataDyjlDTO> getListByPage(@RequestParam("pageable")LayPageable pageable, @RequestParam("params")String params) throws Exception;

}
