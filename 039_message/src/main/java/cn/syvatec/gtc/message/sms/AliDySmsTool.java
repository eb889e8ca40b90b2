/*
 * Sends one SMS through Alibaba Cloud's SendSms action using the generic CommonRequest API.
 * initMsg fills the instance fields from the properties and the message. It throws
 * MessageException when no sign name or template code is mapped for the message type. sendMsg
 * turns those fields into a POST request and judges success from both the HTTP status and the
 * response body. initMsg must run first on the same instance. MessageException must be unchecked,
 * since neither override declares it while the interface only allows ApiException.
 */
package cn.syvatec.gtc.message.sms;

import cn.syvatec.gtc.message.exception.MessageException;
import cn.syvatec.gtc.message.model.entity.Message;
import cn.syvatec.gtc.message.property.SmsProperties;
import cn.syvatec.gtc.message.util.BaseUtils;

import com.aliyuncs.CommonRequest;
import com.aliyuncs.CommonResponse;
import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.http.MethodType;
import com.aliyuncs.profile.DefaultProfile;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class AliDySmsTool implements SmsTool {
    private final static Logger logger = LoggerFactory.getLogger(AliDySmsTool.class);

    private String appKey;
    private String appSecret;
    private String signName;
    private String templateCode;
    private String extend;
    private String recNum;
    private String paramString;

    /**
     * Takes the same lookups as the Taobao variant. Here a missing sign or template raises
     * MessageException instead.
     */
    @Override
    public void initMsg(Message message, SmsProperties smsProperties) {
        this.appKey = smsProperties.getAliAppKey();
        this.appSecret = smsProperties.getAliAppSecret();
        this.recNum = message.getMobile();
        this.extend = message.getRecUsername();
        Map<String, String> temps = smsProperties.getTemplate();
        if (!CollectionUtils.isEmpty(temps)) {
            this.templateCode = temps.get(message.getMsgType());
        }
        Map<String, String> signs = smsProperties.getSign();
        if (!CollectionUtils.isEmpty(signs)) {
            this.signName = signs.get(message.getMsgType());
        }
        // When the consumer type is empty this is the empty string, which is still sent as
        // TemplateParam.
        this.paramString = BaseUtils.getAliSmsParamString(message.getConsumerType(), message.getMsgContent());
        if (StringUtils.isEmpty(signName)) {
            throw new MessageException("未发现签名:".concat(message.getMsgType()));
        }
        if (StringUtils.isEmpty(this.templateCode)) {
            throw new MessageException("未发现模板:".concat(message.getMsgType()));
        }
    }

    /**
     * Throws MessageException when the gateway call fails, returns a non-200 status, or returns a
     * body code other than OK.
     */
    @Override
    public void sendMsg() {
        // The profile region "default" matches the RegionId query parameter set below.
        DefaultProfile profile = DefaultProfile.getProfile("default", this.appKey, this.appSecret);
        IAcsClient client = new DefaultAcsClient(profile);
        CommonRequest request = new CommonRequest();
        request.setMethod(MethodType.POST);
        request.setDomain("dysmsapi.aliyuncs.com");
        // The action name and parameter names below belong to this fixed API version of the SMS
        // endpoint.
        request.setVersion("2017-05-25");
        request.setAction("SendSms");
        request.putQueryParameter("RegionId", "default"); //固定参数，不必修改
        request.putQueryParameter("PhoneNumbers", this.recNum); //接收短信的手机号
        request.putQueryParameter("SignName", this.signName); //短信签名
        request.putQueryParameter("TemplateCode", this.templateCode); //短信模板ID
        request.putQueryParameter("TemplateParam", this.paramString); //短信模板变量替换JSON串
        try {
            CommonResponse response = client.getCommonResponse(request);
            // A 200 response counts as success only when the body carries the OK code.
            String data = response.getData();
            // This is a plain substring match on the raw body, so it needs the exact text
            // "Code":"OK" with no spaces. A null body takes the failure branch, where
            // String.valueOf renders it as "null".
            if (response.getHttpStatus() == HttpStatus.OK.value() && data != null && data.contains("\"Code\":\"OK\"")) {
                logger.info("send SMS to {} success!!",this.recNum);
            } else {
                throw new MessageException("send SMS failed: ".concat(String.valueOf(data)));
            }
        } catch (ClientException e) {
            // Transport and client errors are logged with their stack trace, then rethrown as
            // MessageException so callers see a single exception type.
            logger.error("sendMsg", e);
            throw new MessageException("send SMS failed: ".concat(String.valueOf(e.getMessage())));
        }
    }
}
