/*
 * Tests POST /rest/v1/sms and SMS produced as messages against the local SmsGateway. With
 * aliPlatform, the request reaches the gateway with SendSms parameters. With aliApp, it reaches
 * the gateway with alibaba.aliqin method parameters. When either gateway refuses BAD_NUMBER, the
 * endpoint answers HTTP 500. Requests are found in the gateway record by a field value through
 * received, which MessageConsumerTest also uses.
 */
package cn.syvatec.gtc.message;

import cn.syvatec.gtc.msg.domain.dto.AliSmsDto;
import cn.syvatec.gtc.msg.domain.enums.SmsBuildType;

import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

public class SmsControllerTest extends MessageAppTest {
    @Autowired
    private TestRestTemplate http;

    @Test
    public void smsGoesToTheAliyunGateway() throws Exception {
        mvc.perform(post("/rest/v1/sms").contentType(MediaType.APPLICATION_JSON).content(json(sms("aliPlatform", "13900000001"))))
                .andExpect(status().isOk());
        // The recorded request is looked up with eventually, by the phone number that only this
        // test sends.
        Map<String, String> got = eventually(() -> received("PhoneNumbers", "13900000001"));
        assertEquals("SendSms", got.get("Action"));
        assertEquals("TPL_1", got.get("TemplateCode"));
        assertEquals("测试", got.get("SignName"));
        assertEquals("{\"taskName\":\"审批\"}", got.get("TemplateParam"));
    }

    @Test
    public void smsGoesToTheAppGatewayAndItsRefusalIsAnError() throws Exception {
        // TestRestTemplate returns error statuses in the ResponseEntity instead of throwing, so
        // the 500 below can be compared directly.
        assertEquals(HttpStatus.OK, http.postForEntity("/rest/v1/sms", sms("aliApp", "13900000002"), String.class).getStatusCode());
        // This lookup is done once, with no retry, right after postForEntity returns.
        Map<String, String> got = received("rec_num", "13900000002");
        assertEquals("alibaba.aliqin.fc.sms.num.send", got.get("method"));
        assertEquals("TPL_1", got.get("sms_template_code"));
        assertEquals("{\"taskName\":\"审批\"}", got.get("sms_param"));

        // For BAD_NUMBER the app gateway still answers HTTP 200 and reports failure only in its
        // JSON. The service is expected to turn that into a 500.
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR,
                http.postForEntity("/rest/v1/sms", sms("aliApp", SmsGateway.BAD_NUMBER), String.class).getStatusCode());
    }

    @Test
    public void aliyunRefusalIsAnError() throws Exception {
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR,
                http.postForEntity("/rest/v1/sms", sms("aliPlatform", SmsGateway.BAD_NUMBER), String.class).getStatusCode());
    }

    @Test
    public void localBuildTypeTakesSignAndTemplateFromTheSettings() throws Exception {
        // With LOCAL build type, msgContent holds the mobile number and a nested JSON string. That
        // string must arrive unchanged as TemplateParam, while the sign GTC and the template
        // SMS_REGISTER are expected to come from the settings for msgType register.
        produce(anonymous(UUID.randomUUID().toString(), "13900000003", "sms").setMsgType("register")
                .setSmsBuildType(SmsBuildType.LOCAL.getValue())
                .setMsgContent("{\"mobile\":\"13900000003\",\"content\":\"{\\\"code\\\":\\\"123456\\\"}\"}"));
        Map<String, String> got = eventually(() -> received("PhoneNumbers", "13900000003"));
        assertEquals("GTC", got.get("SignName"));
        assertEquals("SMS_REGISTER", got.get("TemplateCode"));
        assertEquals("{\"code\":\"123456\"}", got.get("TemplateParam"));
    }

    /**
     * Builds a request where only the platform and the number vary. Template TPL_1, sign "测试" and
     * the parameter JSON are the same in every case, and the assertions check them.
     */
    private AliSmsDto sms(String platform, String number) {
        AliSmsDto dto = new AliSmsDto();
        dto.setPlatform(platform);
        dto.setAppKey("test-key");
        dto.setAppSecret("test-secret");
        dto.setSignName("测试");
        dto.setTemplateCode("TPL_1");
        dto.setRecNum(number);
        dto.setExtend("guest");
        dto.setParamString("{\"taskName\":\"审批\"}");
        return dto;
    }

    /**
     * Scans every recorded request in arrival order and returns the first whose key equals value,
     * or null when none does. value must be non-null, since it is the receiver of equals.
     */
    static Map<String, String> received(String key, String value) {
        for (Map<String, String> p : SmsGateway.RECEIVED) {
            if (value.equals(p.get(key))) {
                return p;
            }
        }
        return null;
    }
}
