/*
 * Sends one SMS through the Taobao gateway's Aliqin send request. initMsg copies the app
 * credentials from SmsProperties and the recipient data from the Message into instance fields. It
 * looks up the sign name and template code by message type and throws ApiException when either is
 * missing. sendMsg then builds the client and request from those fields alone, so initMsg must run
 * first on the same instance, and each instance carries one message at a time.
 */
package cn.syvatec.gtc.message.sms;

import cn.syvatec.gtc.message.model.entity.Message;
import cn.syvatec.gtc.message.property.SmsProperties;
import cn.syvatec.gtc.message.util.BaseUtils;

import com.taobao.api.ApiException;
import com.taobao.api.DefaultTaobaoClient;
import com.taobao.api.TaobaoClient;
import com.taobao.api.request.AlibabaAliqinFcSmsNumSendRequest;
import com.taobao.api.response.AlibabaAliqinFcSmsNumSendResponse;

import java.util.Map;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @description 阿里短信服务
 */
public class AliAppSmsTool implements SmsTool{

    private String appKey;
    private String appSecret;
    private String signName;
    private String templateCode;
    private String extend;
    private String recNum;
    private String paramString;
    private final String url = "https://gw.api.taobao.com/router/rest";


    @Override
    public void initMsg(Message message, SmsProperties smsProperties) throws ApiException {
        this.appKey=smsProperties.getAliAppKey();
        this.appSecret=smsProperties.getAliAppSecret();
        this.recNum = message.getMobile();
        this.extend = message.getRecUsername();
        // On a new instance, an empty or null map leaves templateCode null, so the check below
        // throws for it.
        Map<String,String> temps = smsProperties.getTemplate();
        if(!CollectionUtils.isEmpty(temps)) {
            this.templateCode =  temps.get(message.getMsgType());
        }
        Map<String,String> signs = smsProperties.getSign();
        if(!CollectionUtils.isEmpty(signs)) {
            this.signName =  signs.get(message.getMsgType());
        }
        // The parameter string is built before the checks. This means a parse failure in the
        // helper surfaces ahead of a missing sign or template.
        this.paramString = BaseUtils.getAliSmsParamString(message.getConsumerType(),message.getMsgContent());
        // The sign is checked first, so when both are missing only the sign error is reported.
        if(StringUtils.isEmpty(signName)){
            throw new ApiException("未发现签名:".concat(message.getMsgType()));
        }
        if(StringUtils.isEmpty(this.templateCode)){
            throw new ApiException("未发现模板:".concat(message.getMsgType()));
        }
    }

    @Override
    public void sendMsg() throws ApiException {
        // A new client is created on every send, from the credentials stored by initMsg.
        TaobaoClient client = new DefaultTaobaoClient(url, appKey, appSecret);
        AlibabaAliqinFcSmsNumSendRequest req = new AlibabaAliqinFcSmsNumSendRequest();
        req.setExtend(extend);
        req.setSmsType("normal");
        req.setSmsFreeSignName(signName);
        req.setSmsParamString(paramString);
        req.setRecNum(recNum);
        req.setSmsTemplateCode(templateCode);
        AlibabaAliqinFcSmsNumSendResponse rsp = client.execute(req);
        // A null result means the gateway replied with an error instead of a send result, so its
        // sub-message becomes the exception text.
        if(rsp.getResult() == null){
            throw new ApiException(rsp.getSubMsg());
        }
        // A result can be present and still report failure, in which case its own message is
        // thrown.
        if(!rsp.getResult().getSuccess()){
            throw new ApiException(rsp.getResult().getMsg());
        }
    }
}
