/*
 * Calls user endpoints that have no client method directly over HTTP with TestRestTemplate. It
 * also covers the SMS-code paths: it reads the stored code from SmsCodeRepo to verify it, and
 * catches the register-code message on a temporary RabbitMQ queue. The call helper attaches the
 * inherited token as a bearer header, so whoever holds that token is the caller.
 */
package cn.syvatec.gtc.sso;

import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import cn.syvatec.gtc.msg.domain.dto.AnonymousContentDto;
import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;
import cn.syvatec.gtc.msg.domain.enums.MessageRabbitEnum;
import cn.syvatec.gtc.msg.domain.enums.SmsBuildType;
import cn.syvatec.gtc.sso.dao.SmsCodeRepo;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.model.entity.SmsCode;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.DirectExchange;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * UserController's handlers that no client interface calls, over HTTP with the administrator's token.
 */
public class UserRestTest extends AccountAppTest {

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private SmsCodeRepo<SmsCode> smsCodeRepo;
    @Autowired
    private RabbitAdmin rabbitAdmin;
    @Autowired
    private RabbitTemplate rabbitTemplate;

    /**
     * Sends body as JSON with the current token as bearer and returns only the response body
     * converted to type. The status code is not checked, so a failed call shows up only as an
     * unexpected body.
     */
    private <T> T call(HttpMethod method, String path, Object body, Class<T> type) {
        HttpHeaders headers = new HttpHeaders();
        headers.setBearerAuth(token);
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.exchange(path, method, new HttpEntity<>(body, headers), type).getBody();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void userHandlersWithoutClientSmsAndVerify() {
        UserDto created = newUser("pw-rest-1");
        UserDto patch = new UserDto();
        patch.setAlias("新名");
        patch.setMobile("13900000000");
        // The PATCH result is ignored; the mobile read back through the client shows that the
        // update was stored.
        call(HttpMethod.PATCH, "/rest/v1/users/" + created.getId(), patch, Map.class);
        assertEquals("13900000000", userManagerClient.getUserDetail(created.getId()).getMobile());
        userManagerClient.updateUserSign(created.getId(), "sign-2");
        assertEquals("sign-2", call(HttpMethod.GET, "/rest/v1/users/sign?username=" + created.getUsername(), null, String.class));
        List<Map<String, Object>> byIds = call(HttpMethod.POST, "/rest/v1/users/id-list", Collections.singletonList(created.getId()), List.class);
        assertEquals(created.getUsername(), byIds.get(0).get("username"));
        // Lists users without the role-admin role; the page size of 500 makes it likely that the
        // new user is on the single page read.
        Map<String, Object> unselected = call(HttpMethod.GET, "/rest/v1/users/list/unSelect?roleId=role-admin&size=500", null, Map.class);
        assertTrue(unselected.get("content").toString().contains(created.getUsername()));
        assertTrue(call(HttpMethod.POST, "/rest/v1/users/check-password?id=" + created.getId() + "&password=pw-rest-1", null, Boolean.class));

        // Requesting a reset code answers code 0. The code itself is read from the repository, and
        // verifying answers 1 for a wrong code and 0 for the stored one.
        Map<String, Object> sent = call(HttpMethod.POST, "/rest/v1/users/sms?username=" + created.getUsername() + "&msgType=reset", null, Map.class);
        assertEquals(0, sent.get("code"));
        String code = smsCodeRepo.findByUsernameAndMsgType(created.getUsername(), "reset").getCode();
        Map<String, Object> wrong = call(HttpMethod.GET, "/rest/v1/users/sms-verify?username=" + created.getUsername() + "&msgType=reset&code=x", null, Map.class);
        assertEquals(1, wrong.get("code"));
        Map<String, Object> right = call(HttpMethod.GET, "/rest/v1/users/sms-verify?username=" + created.getUsername() + "&msgType=reset&code=" + code, null, Map.class);
        assertEquals(0, right.get("code"));

        // The user-verify form is posted without a bearer header and checks the username and
        // password pair itself. Then the new user's own token is used, and a user in no
        // organisation belongs to none.
        token = null;
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("username", created.getUsername());
        form.add("password", "pw-rest-1");
        Map<String, Object> verified = rest.postForObject("/rest/v1/users/user-verify", form, Map.class);
        assertEquals(0, verified.get("code"));
        token = passwordToken(created.getUsername(), "pw-rest-1");
        assertTrue(call(HttpMethod.GET, "/rest/v1/users/belong/orgs", null, List.class).isEmpty());
    }

    @Test
    public void registerCodeGoesToTheMessageCentreAsAnonymousContent() {
        // A randomly named, non-durable, exclusive queue is bound to the produce exchange with the
        // produce routing key, so this test receives its own copy of the produced messages.
        Queue queue = new Queue("test.produce." + UUID.randomUUID(), false, true, false);
        rabbitAdmin.declareQueue(queue);
        rabbitAdmin.declareBinding(BindingBuilder.bind(queue).to(new DirectExchange(MessageRabbitEnum.ExchangeName.UAC_MESSAGE_PRODUCE.getName()))
                .with(MessageRabbitEnum.QueueName.PRODUCE_QUEUE.getRoutingKey()));
        token = adminToken();
        // Builds an 11-digit mobile from 139 and eight digits of the clock, fresh on each run. For
        // example, a nanoTime of 123456789012 mod 100000000 is 56789012; adding 100000000 gives
        // 156789012, and dropping the first digit leaves 56789012.
        String mobile = "139" + String.valueOf(System.nanoTime() % 100000000L + 100000000L).substring(1);
        assertEquals(0, call(HttpMethod.POST, "/rest/v1/users/sms?phone=" + mobile + "&msgType=register", null, Map.class).get("code"));
        ProduceMsgDto msg = null;
        Object body;
        // Receives messages with a 10-second wait each, skipping those for other consumers. If a
        // wait times out before a message for this mobile arrives, msg stays null and the test
        // fails below.
        while (msg == null && (body = rabbitTemplate.receiveAndConvert(queue.getName(), 10000)) != null) {
            ProduceMsgDto m = ObjectMapperUtils.toObject((String) body, ProduceMsgDto.class);
            msg = mobile.equals(m.getConsumer()) ? m : null;
        }
        // The message uses the local SMS build, and its content is anonymous-content JSON. That
        // JSON carries the mobile and a code JSON that must equal the stored register code.
        assertEquals(SmsBuildType.LOCAL.getValue(), msg.getSmsBuildType());
        AnonymousContentDto content = ObjectMapperUtils.toObject(msg.getMsgContent(), AnonymousContentDto.class);
        assertEquals(mobile, content.getMobile());
        assertEquals("{\"code\":\"" + smsCodeRepo.findByMobileAndMsgType(mobile, "register").get(0).getCode() + "\"}", content.getContent());
    }
}
