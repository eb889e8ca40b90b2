/*
 * Queues a notification SMS for a list of users through the message service. sendMsg looks up SMS
 * templates by the configured platform and the template code held under the TRANSMIT key, takes
 * the id of the first match, and saves one produce-message record addressed to all the users as a
 * batch. Nothing is looked up or saved when the user list is null or empty.
 */
package cn.syvatec.gtc.workflow.ui.server.impl;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.msg.client.MessageClient;
import cn.syvatec.gtc.msg.client.SmsTemplateClient;
import cn.syvatec.gtc.msg.client.sms.SmsClient;
import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;
import cn.syvatec.gtc.msg.domain.dto.SmsTemplateDto;
import cn.syvatec.gtc.msg.domain.enums.ConsumerType;
import cn.syvatec.gtc.msg.domain.enums.OperationType;
import cn.syvatec.gtc.workflow.ui.config.handle.MessageProperties;
import cn.syvatec.gtc.workflow.ui.server.MessageService;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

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
    @Qualifier(value = "sendThreadPool")
    private ExecutorService sendThreadPool;

    @Override
    public void sendMsg(List<String> userNameList, Map paramsMap) {
        if(CollectionUtils.isNotEmpty(userNameList)){
            //发送流转短信
            String templateId = "";
            List<SmsTemplateDto> template = smsTemplateClient.findByPlatTypeAndCodes(properties.getPlatform(), properties.getTemplate().get("TRANSMIT"));
            if (CollectionUtils.isNotEmpty(template)) {
                // When several templates match, only the first in the returned list is used; when
                // none match, templateId stays empty and the record is still saved.
                templateId = template.get(0).getId();
            }
            if(CollectionUtils.isNotEmpty(userNameList)){
                ProduceMsgDto aliSmsDto = new ProduceMsgDto();
                aliSmsDto.setConsumerType(ConsumerType.BATCHUSER.getName());
                // Users are joined into one comma-separated string for the BATCHUSER consumer
                // type, e.g. [u1, u2] becomes "u1,u2".
                aliSmsDto.setConsumer(String.join(",", userNameList));
                // The parameter map is stored as JSON text, e.g. a map of code to 1 becomes
                // {"code":1}.
                aliSmsDto.setMsgContent(JSON.toJSONString(paramsMap));
                aliSmsDto.setOptions(OperationType.SMS.getName());
                aliSmsDto.setSmsBuildType(2);
                aliSmsDto.setTemplateId(templateId);
                // Delivery is handed to the message client by saving this record; sendMsg returns
                // nothing and reports no outcome to its caller.
                messageClient.saveProduceMsg(aliSmsDto);
            }
        }
    }
}
