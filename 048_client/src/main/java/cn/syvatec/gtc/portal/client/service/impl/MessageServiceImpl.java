/*
 * Queues an SMS for a batch of users through the message service. A template is looked up by the
 * configured platform and the code configured under the "TRANSMIT" key. The users and parameters
 * are then packed into one ProduceMsgDto and saved with messageClient. Nothing is sent when the
 * user list is null or empty.
 */
package cn.syvatec.gtc.portal.client.service.impl;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.msg.client.MessageClient;
import cn.syvatec.gtc.msg.client.SmsTemplateClient;
import cn.syvatec.gtc.msg.client.sms.SmsClient;
import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;
import cn.syvatec.gtc.msg.domain.dto.SmsTemplateDto;
import cn.syvatec.gtc.msg.domain.enums.ConsumerType;
import cn.syvatec.gtc.msg.domain.enums.OperationType;
import cn.syvatec.gtc.portal.client.service.MessageService;
import cn.syvatec.gtc.xzsp.core.config.MessageProperties;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 消息服务
 */
@Service
public class MessageServiceImpl implements MessageService {
    @Autowired
    MessageProperties properties;

    @Autowired
    SmsClient smsClient;

    @Autowired
    MessageClient messageClient;

    @Autowired
    UserManagerClient userManagerClient;

    @Autowired
    SmsTemplateClient smsTemplateClient;

    @Autowired
    @Qualifier("sendThreadPool")
    private ExecutorService sendThreadPool;

    /**
     * @param userNameList
     * @param paramsMap
     */
    public void sendMsg(List<String> userNameList, Map paramsMap) {
        if (CollectionUtils.isNotEmpty(userNameList)) {
            // 短信模板
            String templateId = "";
            // Only the first matching template is used. When none matches, templateId stays "" and
            // the message is still saved.
            List<SmsTemplateDto> template = smsTemplateClient.findByPlatTypeAndCodes(properties.getPlatform(), properties.getTemplate().get("TRANSMIT"));
            if (CollectionUtils.isNotEmpty(template)) {
                templateId = template.get(0).getId();
            }
            if (CollectionUtils.isNotEmpty(userNameList)) {
                ProduceMsgDto aliSmsDto = new ProduceMsgDto();
                aliSmsDto.setConsumerType(ConsumerType.BATCHUSER.getName());
                // All recipients go into one comma-joined consumer string. For example,
                // ["u1","u2"] becomes "u1,u2".
                aliSmsDto.setConsumer(String.join(",", userNameList));
                // The parameter map is serialized to JSON and used as the message content. The
                // template fills its placeholders from it.
                aliSmsDto.setMsgContent(JSON.toJSONString(paramsMap));
                aliSmsDto.setOptions(OperationType.SMS.getName());
                aliSmsDto.setSmsBuildType(2);
                aliSmsDto.setTemplateId(templateId);
                messageClient.saveProduceMsg(aliSmsDto);
            }
        }
    }

}
