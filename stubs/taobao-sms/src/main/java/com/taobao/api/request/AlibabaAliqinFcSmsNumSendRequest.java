package com.taobao.api.request;

import com.taobao.api.ApiRuleException;
import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.RequestCheckUtils;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.AlibabaAliqinFcSmsNumSendResponse;

import java.util.Map;

/**
 * Stand-in for the Taobao SDK's SMS send request (API alibaba.aliqin.fc.sms.num.send): the
 * members 039_message and 040_message call, sent by the real DefaultTaobaoClient.
 */
public class AlibabaAliqinFcSmsNumSendRequest extends BaseTaobaoRequest<AlibabaAliqinFcSmsNumSendResponse> {
    /**
     * Unlike the Taobao SDK class, which has a getter for each of these fields, this stub offers
     * only setters, so the values can be read back only as the map that getTextParams builds.
     */
    private String extend;
    private String recNum;
    private String smsFreeSignName;
    private String smsParamString;
    private String smsTemplateCode;
    private String smsType;

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setRecNum(String recNum) {
        this.recNum = recNum;
    }

    public void setSmsFreeSignName(String smsFreeSignName) {
        this.smsFreeSignName = smsFreeSignName;
    }

    public void setSmsParamString(String smsParamString) {
        this.smsParamString = smsParamString;
    }

    public void setSmsTemplateCode(String smsTemplateCode) {
        this.smsTemplateCode = smsTemplateCode;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    @Override
    public String getApiMethodName() {
        return "alibaba.aliqin.fc.sms.num.send";
    }

    @Override
    public Map<String, String> getTextParams() {
        TaobaoHashMap params = new TaobaoHashMap();
        params.put("extend", extend);
        params.put("rec_num", recNum);
        params.put("sms_free_sign_name", smsFreeSignName);
        params.put("sms_param", smsParamString);
        params.put("sms_template_code", smsTemplateCode);
        params.put("sms_type", smsType);
        if (udfParams != null) {
            params.putAll(udfParams);
        }
        return params;
    }

    @Override
    public Class<AlibabaAliqinFcSmsNumSendResponse> getResponseClass() {
        return AlibabaAliqinFcSmsNumSendResponse.class;
    }

    @Override
    public void check() throws ApiRuleException {
        RequestCheckUtils.checkNotEmpty(recNum, "recNum");
        RequestCheckUtils.checkNotEmpty(smsFreeSignName, "smsFreeSignName");
        RequestCheckUtils.checkNotEmpty(smsTemplateCode, "smsTemplateCode");
        RequestCheckUtils.checkNotEmpty(smsType, "smsType");
    }
}
