/*
 * Checks that save and delete messages published to the RabbitMQ exchange reach the listener,
 * which writes or removes records that the custom-record GET endpoint then shows. The listener
 * works asynchronously, so each read is polled until the expected text appears.
 */
package cn.syvatec.gtc.log;

import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import cn.syvatec.gtc.msg.domain.dto.EsMsgDto;

import org.junit.Test;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.Assert.assertEquals;

/**
 * Records sent through RabbitMQ are saved and deleted by the listener.
 */
public class EsMsgConsumerTest extends LogAppTest {

    @Autowired
    private RabbitTemplate rabbitTemplate;

    private String find(String index, String id) {
        return http.getForObject("/rest/v1/customs?index={i}&id={d}", String.class, index, id);
    }

    /**
     * Polls up to 100 times, 100 ms apart (about ten seconds). It returns the last body read even
     * when that never matched, so the caller's assertEquals reports the actual value.
     */
    private String await(String index, String id, String expected) throws Exception {
        String found = find(index, id);
        for (int i = 0; i < 100 && !expected.equals(found); i++) {
            Thread.sleep(100);
            found = find(index, id);
        }
        return found;
    }

    @Test
    public void savesAndDeletesSentRecords() throws Exception {
        String index = "mq-" + RUN;
        EsMsgDto save = new EsMsgDto().setIndex(index).setId("a").setOperate("save").setJsonData("{\"operateType\":\"read\"}");
        // The DTO is serialized to a JSON string and published with routing key "produce".
        rabbitTemplate.convertAndSend("uac.es.produce", "produce", ObjectMapperUtils.toJson(save));
        assertEquals("{\"operateType\":\"read\"}", await(index, "a", "{\"operateType\":\"read\"}"));

        rabbitTemplate.convertAndSend("uac.es.produce", "produce",
                ObjectMapperUtils.toJson(new EsMsgDto().setIndex(index).setId("a").setOperate("delete")));
        assertEquals("{}", await(index, "a", "{}"));
    }
}
