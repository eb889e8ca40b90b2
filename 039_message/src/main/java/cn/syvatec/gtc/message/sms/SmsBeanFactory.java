/*
 * Chooses the SmsTool for the configured platform name. The ALI_PLATFORM name yields AliDySmsTool
 * and the ALI_APP name yields AliAppSmsTool. Any other non-null name raises ApiException.
 */
package cn.syvatec.gtc.message.sms;

import cn.syvatec.gtc.message.property.SmsProperties;
import cn.syvatec.gtc.msg.domain.enums.SmsType;

import com.taobao.api.ApiException;

public class SmsBeanFactory {
    public static SmsTool createSmsTool(SmsProperties smsProperties) throws ApiException {
        if (SmsType.ALI_PLATFORM.getName().equals(smsProperties.getPlatform())) {
            return new AliDySmsTool();
        } else if (SmsType.ALI_APP.getName().equals(smsProperties.getPlatform())) {
            return new AliAppSmsTool();
        }
        throw new ApiException("未发现模板：".concat(smsProperties.getPlatform()));
    }
}
