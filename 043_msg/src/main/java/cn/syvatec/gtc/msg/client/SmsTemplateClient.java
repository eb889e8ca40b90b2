package cn.syvatec.gtc.msg.client;

import cn.syvatec.gtc.msg.domain.dto.SmsTemplateDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @Description: 短信模板 Client
 */
@FeignClient(name = "message-app", contextId = "smsTemplateClient")
public interface SmsTemplateClient {

    /**
     * 按平台类型和模板编码查询模板
     *
     * @param type  平台类型
     * @param codes 模板编码，逗号分隔
     */
    @GetMapping("/rest/v1/smsTemplate/findByPlatTypeAndCodes")
    List<SmsTemplateDto> findByPlatTypeAndCodes(@RequestParam("type") String type, @RequestParam("codes") String codes);

    /**
     * 根据名称模糊查询模板
     *
     * @param name 名称
     */
    @GetMapping("/rest/v1/smsTemplate/findAllByNameLike")
    List<SmsTemplateDto> findAllByNameLike(@RequestParam(value = "name", required = false) String name);
}
