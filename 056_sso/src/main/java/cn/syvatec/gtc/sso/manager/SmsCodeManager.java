package cn.syvatec.gtc.sso.manager;

import cn.syvatec.gtc.sso.model.entity.SmsCode;

public interface SmsCodeManager {

    SmsCode save(SmsCode smsCode);

    SmsCode findByUsernameAndMsgType(String username, String msgType);

    /**
     * 同一手机号同一类型的最近一条验证码
     */
    SmsCode findByMobileAndMsgType(String mobile, String msgType);
}
