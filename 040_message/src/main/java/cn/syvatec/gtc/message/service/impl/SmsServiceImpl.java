/*
 * Sends one SMS through one of two Alibaba gateways, picked per message by its platform field: the
 * Alibaba Cloud SendSms API or the Taobao Aliqin number-send API. Key, secret, recipients,
 * signature, template and parameters all come from the AliSmsDto, while only the two gateway
 * endpoints come from configuration, with defaults. A fresh client is built on every send, so the
 * endpoint fields are the only state kept between calls. A failed send surfaces as ApiException on
 * the Taobao path and as IllegalStateException on the cloud path.
 */
package cn.syvatec.gtc.message.service.impl;

import cn.syvatec.gtc.message.service.SmsService;
import cn.syvatec.gtc.msg.domain.dto.AliSmsDto;
import cn.syvatec.gtc.msg.domain.enums.SmsType;

import com.aliyuncs.CommonRequest;
import com.aliyuncs.CommonResponse;
import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.http.MethodType;
import com.aliyuncs.profile.DefaultProfile;
import com.taobao.api.ApiException;
import com.taobao.api.DefaultTaobaoClient;
import com.taobao.api.TaobaoClient;
import com.taobao.api.request.AlibabaAliqinFcSmsNumSendRequest;
import com.taobao.api.response.AlibabaAliqinFcSmsNumSendResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

@Service
public class SmsServiceImpl implements SmsService {
    private static final Logger logger = LoggerFactory.getLogger(SmsServiceImpl.class);


    /**
     * 应用请求url
     */
    @Value("${sms.gateway.app-url:https://gw.api.taobao.com/router/rest}")
    private String aliAppUrl;

    /**
     * 阿里云短信服务地址
     */
    @Value("${sms.gateway.dy-domain:dysmsapi.aliyuncs.com}")
    private String aliDyDomain;

    @Override
    public void aliSmsSend(AliSmsDto msg) throws ApiException {
        // Any platform value other than ALI_PLATFORM's name, including an unrecognised one, falls
        // through to the Taobao app path.
        if(SmsType.ALI_PLATFORM.getName().equals(msg.getPlatform())){
            sendAliDyMsg(msg);
        } else {
            sendAliAppMsg(msg);
        }

    }

    /**
     * 发送阿里应用短信
     * @param msg
     * @throws ApiException
     */
    public void sendAliAppMsg(AliSmsDto msg) throws ApiException {
        TaobaoClient client = new DefaultTaobaoClient(aliAppUrl, msg.getAppKey(), msg.getAppSecret());
        AlibabaAliqinFcSmsNumSendRequest req = new AlibabaAliqinFcSmsNumSendRequest();
        req.setExtend(msg.getExtend());
        // The SMS type is fixed to normal for every message on this path.
        req.setSmsType("normal");
        req.setSmsFreeSignName(msg.getSignName());
        req.setSmsParamString(msg.getParamString());
        req.setRecNum(msg.getRecNum());
        req.setSmsTemplateCode(msg.getTemplateCode());

        AlibabaAliqinFcSmsNumSendResponse rsp = client.execute(req);
        // A missing result means the gateway rejected the call itself, so its sub-message becomes
        // the error; a present but unsuccessful result throws with the result's own message.
        if(rsp.getResult() != null){
            if(!rsp.getResult().getSuccess()){
                throw new ApiException(rsp.getResult().getMsg());
            }
        }else {
            throw new ApiException(rsp.getSubMsg());
        }
    }


    /**
     * 发送阿里短信
     * @param msg
     */
    public void sendAliDyMsg(AliSmsDto msg) {
        // The region "default" here matches the RegionId query parameter set below.
        DefaultProfile profile = DefaultProfile.getProfile("default", msg.getAppKey(), msg.getAppSecret());
        IAcsClient client = new DefaultAcsClient(profile);

        CommonRequest request = new CommonRequest();
        request.setMethod(MethodType.POST);
        request.setDomain(aliDyDomain);
        request.setVersion("2017-05-25");
        request.setAction("SendSms");

        request.putQueryParameter("RegionId", "default");
        request.putQueryParameter("PhoneNumbers", msg.getRecNum());
        request.putQueryParameter("SignName", msg.getSignName());
        request.putQueryParameter("TemplateCode", msg.getTemplateCode());
        request.putQueryParameter("TemplateParam", msg.getParamString());
        try {
            CommonResponse response = client.getCommonResponse(request);
            // Only an HTTP 200 response whose body carries the OK code is logged as sent.
            if (response != null && response.getHttpStatus() == HttpStatus.OK.value()
                    && response.getData() != null && response.getData().contains("\"Code\":\"OK\"")) {
                logger.info("send success for {}:{}",msg.getRecNum(),response.getData());
            } else {
                // A null response is reported with the text null in place of a body.
                throw new IllegalStateException("sendMsg failed: " + (response == null ? null : response.getData()));
            }
        } catch (ClientException e) {
            // Client errors are logged and rewrapped with the cause kept, so this path throws only
            // IllegalStateException to its caller.
            logger.error("sendMsg", e);
            throw new IllegalStateException("sendMsg failed: " + e.getMessage(), e);
        }
    }

}
