/*
 * Serves SMS message templates to the UI: a GET on /ui/v1/message/page passes an optional name
 * filter to SmsTemplateClient.findAllByNameLike and returns the client's list unchanged.
 */
package cn.syvatec.gtc.workflow.ui.web.server;

import cn.syvatec.gtc.msg.client.SmsTemplateClient;
import cn.syvatec.gtc.msg.domain.dto.SmsTemplateDto;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 获取消息模板
 */
@RestController
@RequestMapping("/ui/v1/message")
public class MessageController {

    @Autowired
    private SmsTemplateClient smsTemplateClient;

    /**
     * 根据消息模板name 获取消息模板列表
     */
    @GetMapping("/page")
    public List<SmsTemplateDto> getMessagesPage(@RequestParam(value = "name", required = false) String name){
        // A missing, empty or whitespace-only name, such as "  ", is replaced by an empty string,
        // so the client always receives a non-null filter.
        if(StringUtils.isBlank(name)){
            name = "";
        }
        return smsTemplateClient.findAllByNameLike(name);
    }
}
