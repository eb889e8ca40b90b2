/*
 * Exposes POST /rest/v1/sms, which binds the JSON body to an AliSmsDto and hands it straight to
 * SmsService.aliSmsSend; nothing is returned on success, and any gateway exception propagates out
 * of the handler to Spring's error handling.
 */
package cn.syvatec.gtc.message.web.rest;

import cn.syvatec.gtc.message.service.SmsService;
import cn.syvatec.gtc.msg.domain.dto.AliSmsDto;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/rest/v1/sms")
@Api(value = "SmsController", tags = "短信管理")
public class SmsController {

    @Autowired
    private SmsService smsService;

    @PostMapping
    @ApiOperation(value = "阿里短信发送")
    public void aliSmsSend(@RequestBody AliSmsDto msg) throws Exception{
        smsService.aliSmsSend(msg);
    }
}
