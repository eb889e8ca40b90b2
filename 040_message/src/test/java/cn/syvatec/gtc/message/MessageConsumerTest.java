/*
 * Tests that messages published through MessageProducer are consumed by the message service. Each
 * case publishes a ProduceMsgDto and then checks one of three results: the stored-message list,
 * the notify queue, or the request recorded by SmsGateway. Every case uses a fresh random client
 * id or template code, so its lookups match only what that case produced.
 */
package cn.syvatec.gtc.message;

import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;
import cn.syvatec.gtc.msg.domain.enums.ResultCode;
import cn.syvatec.gtc.msg.domain.enums.SmsBuildType;
import cn.syvatec.gtc.msg.rabbitmq.produce.MessageProducer;

import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * What other programs publish through 043_msg's MessageProducer reaches MessageConsumer.
 */
public class MessageConsumerTest extends MessageAppTest {
    @Autowired
    private MessageProducer messageProducer;

    @Test
    public void publishedMessageIsStoredAndNotified() throws Exception {
        // The notify queue is obtained before the send, ahead of the notification that nextNotify
        // later reads for this client.
        String queue = notifyQueue();
        String client = UUID.randomUUID().toString();
        messageProducer.send(anonymous(client, "guest6", "save"));

        // listWhenSize is asked for exactly one stored message of this client, and that message's
        // receiver must be guest6.
        assertEquals("guest6", listWhenSize("clientId=" + client, 1).get(0).get("recUsername"));
        Map<String, Object> notify = nextNotify(queue, client);
        assertEquals("save", notify.get("option"));
        assertEquals(ResultCode.SUCCESS.getCode(), notify.get("code"));
    }

    @Test
    public void smsFromATemplateReachesTheGateway() throws Exception {
        // The random 8-character suffix keeps the template code unique across runs, so
        // received("TemplateCode", code) matches only this test's gateway request.
        String code = "SMS_" + UUID.randomUUID().toString().substring(0, 8);
        String res = mvc.perform(post("/rest/v1/smsTemplate/save").contentType(MediaType.APPLICATION_JSON)
                .content("{\"name\":\"待办\",\"code\":\"" + code + "\",\"platType\":\"aliPlatform\",\"signName\":\"测试\",\"sort\":1}"))
                .andReturn().getResponse().getContentAsString();
        // The id that the save endpoint returns is set below as the SMS templateId, which ties the
        // message to this template.
        String templateId = (String) mapper.readValue(res, Map.class).get("id");

        ProduceMsgDto sms = anonymous(UUID.randomUUID().toString(), "guest7", "sms")
                .setSmsBuildType(SmsBuildType.TEMPLATE.getValue()).setTemplateId(templateId);
        messageProducer.send(sms);

        // eventually retries the lookup, because the gateway sees the request only after the
        // consumer has handled the message.
        Map<String, String> got = eventually(() -> SmsControllerTest.received("TemplateCode", code));
        assertNotNull(got);
        assertEquals("13800000000", got.get("PhoneNumbers"));
        // The sign name is the signName "测试" that was saved with the template above.
        assertEquals("测试", got.get("SignName"));
        assertEquals("{\"taskName\":\"审批\"}", got.get("TemplateParam"));
    }

    @Test
    public void smsWithoutTemplateIsNotifiedAsFailure() throws Exception {
        String queue = notifyQueue();
        String client = UUID.randomUUID().toString();
        // TEMPLATE build type is set with no templateId, so the consumer has no template to load.
        messageProducer.send(anonymous(client, "guest8", "sms").setSmsBuildType(SmsBuildType.TEMPLATE.getValue()));

        Map<String, Object> notify = nextNotify(queue, client);
        assertEquals("sms", notify.get("option"));
        assertEquals(ResultCode.FAILURE.getCode(), notify.get("code"));
        // The consumer is expected to report exactly this error text for the missing template.
        assertEquals("模板获取失败:1", notify.get("errorMsg"));
    }
}
