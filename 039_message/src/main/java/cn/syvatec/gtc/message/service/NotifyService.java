package cn.syvatec.gtc.message.service;

import cn.syvatec.gtc.message.model.entity.Message;
import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;
import cn.syvatec.gtc.msg.domain.enums.ResultCode;

/**
 * @description: 发送通知服务
 */
public interface NotifyService {

    /**
     * 处理消息
     * @param message
     */
    void processMessage(Message message);

    /**
     * 通知处理结果
     * @param message
     * @param code 处理代码
     * @param errorMsg
     */
    void notify(ProduceMsgDto message, ResultCode code,String errorMsg);
}
