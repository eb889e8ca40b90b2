package cn.syvatec.gtc.msg.client.sms;

import cn.syvatec.gtc.msg.domain.dto.AliSmsDto;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * @Description: 短信发送 Client
 */
@FeignClient(name = "message-app", contextId = "smsClient")
public interface SmsClient {

    /**
     * 阿里短信发送
     *
     * @param msg 短信
     */
    @PostMapping("/rest/v1/sms")
    void aliSmsSend(@RequestBody AliSmsDto msg);
}
