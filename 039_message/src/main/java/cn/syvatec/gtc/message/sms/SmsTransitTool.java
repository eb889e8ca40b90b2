/*
 * Forwards an SMS to a remote service through SmsClient instead of calling a gateway directly.
 * send acts only for the two Ali platform names, and buildAliSmsDto packs credentials, recipient,
 * sign name, template code and template parameters into an AliSmsDto. In LOCAL build mode the sign
 * and template come from the properties maps keyed by message type. In TEMPLATE mode they come
 * from a stored template looked up by the message's template id.
 */
package cn.syvatec.gtc.message.sms;

import cn.syvatec.gtc.message.exception.MessageException;
import cn.syvatec.gtc.message.model.entity.Message;
import cn.syvatec.gtc.message.property.SmsProperties;
import cn.syvatec.gtc.message.service.SmsTemplateService;
import cn.syvatec.gtc.message.util.BaseUtils;
import cn.syvatec.gtc.msg.client.sms.SmsClient;
import cn.syvatec.gtc.msg.domain.dto.AliSmsDto;
import cn.syvatec.gtc.msg.domain.dto.SmsTemplateDto;
import cn.syvatec.gtc.msg.domain.enums.SmsBuildType;
import cn.syvatec.gtc.msg.domain.enums.SmsType;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @description 转发短信至云平台
 */
@Component
public class SmsTransitTool {
    @Autowired
    private SmsClient smsClient;
    @Autowired
    private SmsTemplateService smsTemplateService;

    /**
     * Any other platform name, including null, makes this return without sending and without an
     * error.
     */
    public void send(Message message, SmsProperties smsProperties){
        if(SmsType.ALI_APP.getName().equals(smsProperties.getPlatform())
                ||SmsType.ALI_PLATFORM.getName().equals(smsProperties.getPlatform())){
            AliSmsDto smsDto=buildAliSmsDto(message,smsProperties);
            smsClient.aliSmsSend(smsDto);
        }
    }

    private AliSmsDto buildAliSmsDto(Message message, SmsProperties smsProperties){
        AliSmsDto smsDto=new AliSmsDto();
        // LOCAL mode follows the same lookups and checks as the direct senders: the properties
        // maps supply the sign and template by message type, and a missing one throws
        // MessageException.
        if(message.getSmsBuildType()==SmsBuildType.LOCAL.getValue()){
            smsDto.setPlatform(smsProperties.getPlatform());
            smsDto.setAppKey(smsProperties.getAliAppKey());
            smsDto.setAppSecret(smsProperties.getAliAppSecret());
            Map<String, String> temps = smsProperties.getTemplate();
            if (!CollectionUtils.isEmpty(temps)) {
                smsDto.setTemplateCode(temps.get(message.getMsgType()));
            }
            smsDto.setRecNum(message.getMobile());
            smsDto.setExtend(message.getRecUsername());
            Map<String, String> signs = smsProperties.getSign();
            if (!CollectionUtils.isEmpty(signs)) {
                smsDto.setSignName(signs.get(message.getMsgType()));
            }
            smsDto.setParamString(BaseUtils.getAliSmsParamString(message.getConsumerType(), message.getMsgContent()));
            if (StringUtils.isEmpty(smsDto.getSignName())) {
                throw new MessageException("未发现签名:".concat(message.getMsgType()));
            }
            if (StringUtils.isEmpty(smsDto.getTemplateCode())) {
                throw new MessageException("未发现模板:".concat(message.getMsgType()));
            }

        }else if(message.getSmsBuildType()==SmsBuildType.TEMPLATE.getValue()){
            // A blank template id and an id with no stored template both raise the same "template
            // fetch failed" error.
            if(StringUtils.isEmpty(message.getTemplateId())||null==smsTemplateService.findById(message.getTemplateId())){
                throw new MessageException("模板获取失败:".concat(message.getMsgType()));
            }
            SmsTemplateDto smsTemplateDto =smsTemplateService.findById(message.getTemplateId());
            smsDto.setAppKey(smsProperties.getAliAppKey());
            smsDto.setAppSecret(smsProperties.getAliAppSecret());
            // The platform sent comes from the stored template, not from the properties. So the
            // platform checked in send can differ from the one in the dto.
            smsDto.setPlatform(smsTemplateDto.getPlatType());
            smsDto.setTemplateCode(smsTemplateDto.getCode());
            smsDto.setSignName(smsTemplateDto.getSignName());
            smsDto.setRecNum(message.getMobile());
            smsDto.setExtend(message.getRecUsername());
            smsDto.setParamString(BaseUtils.getAliSmsParamString(message.getConsumerType(), message.getMsgContent()));
            if(StringUtils.isEmpty(smsDto.getSignName())){
                throw new MessageException("未发现签名:".concat(message.getMsgType()));
            }
            if(StringUtils.isEmpty(smsDto.getTemplateCode())){
                throw new MessageException("未发现模板:".concat(message.getMsgType()));
            }
        }
        // When the build type matches neither LOCAL nor TEMPLATE, the dto is returned with every
        // field null, and send still forwards it.
        return smsDto;
    }
}
