/*
 * Feign client that posts an SmsVo as the JSON body to the service named by app.services.xzsp-app,
 * or xzsp-app when that is unset, and returns its ResultVo.
 */
package cn.syvatec.gtc.xzsp.common.client;

import cn.syvatec.gtc.xzsp.common.model.ResultVo;
import cn.syvatec.gtc.xzsp.common.model.SmsVo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 行政审批短信发送
 */
@FeignClient(name = "${app.services.xzsp-app:xzsp-app}", contextId = "xzspSmsClient")
public interface SmsClient {

    @PostMapping("/rest/sms/send")
    ResultVo send(@RequestBody SmsVo smsVo);
}
