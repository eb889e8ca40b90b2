/*
 * Base class for the message service tests. It shares one Spring Boot context using MockMvc, a
 * random port and the test profile, and starts the SMS gateways in a static block before the
 * context loads. Helpers build an anonymous message, post it to the messages endpoint, list stored
 * messages, and listen on the notify exchange for processing results. The service saves and
 * notifies asynchronously, so listWhenSize, nextNotify and eventually poll within fixed limits
 * instead of reading once.
 */
package cn.syvatec.gtc.message;

import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;
import cn.syvatec.gtc.msg.domain.enums.ConsumerType;
import cn.syvatec.gtc.msg.domain.enums.MessageRabbitEnum;
import cn.syvatec.gtc.msg.domain.enums.NotifyType;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import org.junit.runner.RunWith;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.FanoutExchange;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * message-app as SMSApp wires it (one context for all test classes): H2 in PostgreSQL mode, the
 * RabbitMQ of stubs/services, the SMS gateways of {@link SmsGateway}.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = SMSApp.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
@ActiveProfiles("test")
public abstract class MessageAppTest {
    static {
        // Runs once per JVM, before SpringRunner builds the context for the first subclass.
        SmsGateway.start();
    }

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected RabbitAdmin rabbitAdmin;
    @Autowired
    protected RabbitTemplate rabbitTemplate;

    protected final ObjectMapper mapper = new ObjectMapper();

    /** A message to an anonymous receiver: no account service needed. */
    protected ProduceMsgDto anonymous(String clientId, String username, String options) {
        // Uses the anonymous consumer type with RabbitMQ notification and a fixed msgType of "1".
        // The content is a JSON object whose content field is itself an escaped JSON string.
        return new ProduceMsgDto().setClientId(clientId).setMsgCode("code-1").setMsgType("1")
                .setMsgTitle("title of " + username).setConsumer(username)
                .setConsumerType(ConsumerType.ANONYMOUS.getName()).setOptions(options)
                .setNotifyType(NotifyType.RABBITMQ.getName())
                .setMsgContent("{\"name\":\"张三\",\"mobile\":\"13800000000\",\"content\":\"{\\\"taskName\\\":\\\"审批\\\"}\"}");
    }

    protected String json(Object o) throws Exception {
        return mapper.writeValueAsString(o);
    }

    protected void produce(ProduceMsgDto msg) throws Exception {
        // Fails the test unless the endpoint answers 200. Storing happens later, so callers read
        // results back through listWhenSize.
        mvc.perform(post("/rest/v1/messages").contentType(MediaType.APPLICATION_JSON).content(json(msg)))
                .andExpect(status().isOk());
    }

    @SuppressWarnings("unchecked")
    protected List<Map<String, Object>> list(String query) throws Exception {
        String body = mvc.perform(get("/rest/v1/messages/list?" + query)).andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString();
        // The body is read as a raw List, so each element arrives as a Jackson map with plain Java
        // values.
        return mapper.readValue(body, List.class);
    }

    /** Lists until it holds n messages: saving runs on the service's thread pools. */
    protected List<Map<String, Object>> listWhenSize(String query, int n) throws Exception {
        List<Map<String, Object>> found = list(query);
        // Tries up to 100 times, 100 ms apart, and returns the last list even if its size never
        // reached n, so the caller's assertion shows the actual count.
        for (int i = 0; i < 100 && found.size() != n; i++) {
            Thread.sleep(100);
            found = list(query);
        }
        return found;
    }

    /** A queue bound to the notify exchange: receives a copy of each processing result. */
    protected String notifyQueue() {
        // The queue is non-durable and exclusive, with a random name, so each call gets its own
        // copy of the results and the broker removes it when the declaring connection closes.
        Queue queue = new Queue("test.notify." + UUID.randomUUID(), false, true, false);
        rabbitAdmin.declareQueue(queue);
        // A fanout exchange ignores routing keys, so every result published to it reaches this
        // queue.
        rabbitAdmin.declareBinding(BindingBuilder.bind(queue)
                .to(new FanoutExchange(MessageRabbitEnum.ExchangeName.UAC_MESSAGE_NOTIFY.getName())));
        return queue.getName();
    }

    /** The next processing result for that client (results of other tests' messages are skipped). */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> nextNotify(String queue, String clientId) throws Exception {
        // Each receive waits up to 10 s. Results for other clients are read and thrown away, and
        // null is returned once a wait ends empty.
        for (Object body = rabbitTemplate.receiveAndConvert(queue, 10000); body != null;
             body = rabbitTemplate.receiveAndConvert(queue, 10000)) {
            // Bodies must arrive as JSON strings; if the converter yields any other type, the cast
            // throws.
            Map<String, Object> notify = mapper.readValue((String) body, Map.class);
            if (clientId.equals(notify.get("clientId"))) {
                return notify;
            }
        }
        return null;
    }

    /**
     * Calls the supplier until it returns non-null, retrying at most 100 times 100 ms apart, and
     * returns the last value, which may still be null.
     */
    protected static <T> T eventually(Supplier<T> s) throws InterruptedException {
        T t = s.get();
        for (int i = 0; i < 100 && t == null; i++) {
            Thread.sleep(100);
            t = s.get();
        }
        return t;
    }
}
