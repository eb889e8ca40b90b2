/*
 * Two-step contract for SMS senders: initMsg loads one message and its settings into the instance,
 * then sendMsg delivers it.
 */
package cn.syvatec.gtc.message.sms;

import cn.syvatec.gtc.message.model.entity.Message;
import cn.syvatec.gtc.message.property.SmsProperties;

import com.taobao.api.ApiException;

public interface SmsTool {

    /**
     * 初始化
     */
    void initMsg(Message message, SmsProperties smsProperties) throws ApiException;

    /**
     * 发送短信
     *
     * @throws ApiException
     */
    void sendMsg() throws ApiException;
}
