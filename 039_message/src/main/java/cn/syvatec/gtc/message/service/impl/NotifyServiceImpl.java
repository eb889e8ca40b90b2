/*
 * Carries out each operation named in a stored message's comma-separated options and reports every
 * outcome. processMessage dispatches one handler per distinct option. The save, delete and SMS
 * handlers each catch their own exceptions and send a FAILURE notification with the exception
 * text, so one failing option does not stop the next. Notifications go to RabbitMQ through
 * NotifySender only when the notify type asks for it. The public notify covers requests that
 * failed before any message existed, and the private overload covers per-operation results.
 */
package cn.syvatec.gtc.message.service.impl;

import cn.syvatec.gtc.message.manager.MessageManager;
import cn.syvatec.gtc.message.model.builder.NotifyDtoBuilder;
import cn.syvatec.gtc.message.model.entity.Message;
import cn.syvatec.gtc.message.property.SmsProperties;
import cn.syvatec.gtc.message.rabbitmq.NotifySender;
import cn.syvatec.gtc.message.service.NotifyService;
import cn.syvatec.gtc.message.sms.SmsBeanFactory;
import cn.syvatec.gtc.message.sms.SmsTool;
import cn.syvatec.gtc.message.sms.SmsTransitTool;
import cn.syvatec.gtc.msg.domain.dto.NotifyMsgDto;
import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;
import cn.syvatec.gtc.msg.domain.enums.NotifyType;
import cn.syvatec.gtc.msg.domain.enums.OperationType;
import cn.syvatec.gtc.msg.domain.enums.ResultCode;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * @description: 发送信息实现类
 */
@Service
@Transactional
public class NotifyServiceImpl implements NotifyService {
    private static final Logger logger = LoggerFactory.getLogger(NotifyServiceImpl.class);

    @Autowired
    private NotifySender notifySender;
    @Autowired
    private MessageManager messageManager;
    @Autowired
    private SmsProperties smsProperties;
    @Autowired
    private SmsTransitTool smsTransitTool;

    @Override
    public void processMessage(Message message) {
        // Options are split into an insertion-ordered set, so the first occurrence of each option
        // runs once, in the order it is listed. If the SAVE name is listed before the SMS name,
        // the message is saved and then sent, and two notifications follow. Null or empty options
        // run nothing and send no notification.
        Set<String> opts = StringUtils.commaDelimitedListToSet(message.getOptions());
        opts.forEach(opt->{
            // Any option that matches no known name still produces a SUCCESS notification typed
            // NONE. The EMAIL option does nothing and sends no notification.
            if (OperationType.SAVE.getName().equals(opt))
                processSaveMessage(message);
            else if(OperationType.DELETE.getName().equals(opt))
                processDeleteMessage(message);
            else if(OperationType.EMAIL.getName().equals(opt))
                processEmailMessage(message);
            else if(OperationType.SMS.getName().equals(opt))
                processSmsMessage(message);
            else
                processDefaultMessage(message);
        });

    }

    private void processDefaultMessage(Message message) {
        notify(message,ResultCode.SUCCESS,null,OperationType.NONE);
    }

    private void processDeleteMessage(Message message) {
        try {
            messageManager.delete(message);
            notify(message,ResultCode.SUCCESS,null,OperationType.DELETE);
        } catch (Exception e) {
            logger.warn("processDeleteMessage",e);
            notify(message,ResultCode.FAILURE,e.getMessage(),OperationType.DELETE);
        }
    }


    private void processSaveMessage(Message message) {
        try {
            // The saved entity returned by the manager replaces the argument, so the notification
            // is built from the persisted state.
            message = messageManager.save(message);
            notify(message,ResultCode.SUCCESS,null,OperationType.SAVE);
        } catch (Exception e) {
            logger.warn("processSaveMessage",e);
            notify(message,ResultCode.FAILURE,e.getMessage(),OperationType.SAVE);
        }
    }

    private void processSmsMessage(Message message) {
        try {
            // Only the exact send mode "transit" uses the transit tool. Any other value, null
            // included, builds a tool from the factory.
            if ("transit".equals(smsProperties.getSend())) {
                smsTransitTool.send(message,this.smsProperties);
            } else {
                // The factory picks the tool from the properties. initMsg must run before sendMsg
                // so that the tool holds this message's content.
                SmsTool smsTool = SmsBeanFactory.createSmsTool(this.smsProperties);
                smsTool.initMsg(message,smsProperties);
                smsTool.sendMsg();
            }
            // This line is reached only when sending threw nothing; any exception goes to the
            // catch, which sends FAILURE instead.
            notify(message,ResultCode.SUCCESS,null,OperationType.SMS);
        } catch (Exception e) {
            logger.warn("processSmsMessage",e);
            notify(message,ResultCode.FAILURE,e.getMessage(),OperationType.SMS);
        }
    }

    private void processEmailMessage(Message message) {
        // 邮件发送暂未实现
    }


    /**
     * Handles a ProduceMsgDto rather than a stored message, so it can report a failure that
     * occurred before any message entity was built.
     */
    @Override
    public void notify(ProduceMsgDto message, ResultCode code, String errorMsg) {

        // A null notify type sends nothing. The check uses contains, unlike the exact equals in
        // the private overload. A value that includes the RABBITMQ name therefore publishes, even
        // alongside other text. RABBITMQ is tested before RESTFULL.
        if(message.getNotifyType() != null) {
            NotifyMsgDto dto = NotifyDtoBuilder.buildByProduce(message,code,errorMsg);
            if(message.getNotifyType().contains(NotifyType.RABBITMQ.getName()))
                notifySender.sendNotify(dto);
            else if(message.getNotifyType().contains(NotifyType.RESTFULL.getName()))
            // RESTFULL接口通知暂不处理
                ;
            else
                logger.warn("not support notify Type{} {}",message.getNotifyType(),message.toString());
            }

    }

    /**
     * Builds the notification from the entity together with the operation type. Here the notify
     * type must equal a supported name exactly, otherwise it is only logged.
     */
    private void notify(Message message, ResultCode code, String errorMsg, OperationType type) {
        if(message.getNotifyType() != null) {
            NotifyMsgDto dto = NotifyDtoBuilder.build(message,code,errorMsg,type);
            if(NotifyType.RABBITMQ.getName().equals(message.getNotifyType()))
                notifySender.sendNotify(dto);
            else if(NotifyType.RESTFULL.getName().equals(message.getNotifyType()))
            // RESTFULL接口通知暂不处理
                ;
            else
                logger.warn("not support notify Type{} {}",message.getNotifyType(),message.toString());
        }
    }
}
