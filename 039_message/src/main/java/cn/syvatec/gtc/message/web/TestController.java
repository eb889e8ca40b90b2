/*
 * Two GET endpoints under /test build hard-coded DTOs and pass them on. msg-send hands a
 * produce-message DTO to ProduceMsgService, and notify-sendc hands a notify DTO straight to
 * NotifySender. Both always answer true once the call returns, so the response only means that no
 * exception escaped.
 */
package cn.syvatec.gtc.message.web;

import cn.syvatec.gtc.message.rabbitmq.NotifySender;
import cn.syvatec.gtc.message.service.ProduceMsgService;
import cn.syvatec.gtc.msg.domain.dto.NotifyMsgDto;
import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;
import cn.syvatec.gtc.msg.domain.enums.ConsumerType;
import cn.syvatec.gtc.msg.domain.enums.OperationType;
import cn.syvatec.gtc.msg.rabbitmq.produce.MessageProducer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/test")
public class TestController {

    @Autowired
    private NotifySender notifySender;

    @Autowired
    private MessageProducer messageProducer;

    @Autowired
    private ProduceMsgService produceMsgService;


    @GetMapping("/msg-send")
    public boolean msgSend() {
        ProduceMsgDto produceMsgDto = new ProduceMsgDto();
        // Each setter returns the DTO, which lets the fields be chained. Consumer type and options
        // are stored as the enum names, and notifyType is set to rabbitmq.
        produceMsgDto.setMsgType("3")
                .setMsgTitle("fdsfdsf")
                .setMsgTypeName("地图资源服务")
                .setMsgContent("测试地图服务")
                .setClientId("resUiClientId")
                .setConsumerType(ConsumerType.PERSONAL.getName())
                .setConsumer("admin")
                .setOptions(OperationType.NONE.getName())
                .setNotifyType("rabbitmq");


        // The returned DTO is discarded, so only a thrown exception changes what the caller sees.
        produceMsgService.saveProduceMsgSync(produceMsgDto);

        return true;
    }

    @GetMapping("/notify-sendc")
    public boolean notifySend() {
        NotifyMsgDto dto = new NotifyMsgDto();
        dto.setClientId("fsdfsdfds")
                .setMsgTypeName("哈哈哈哈")
                .setMsgTitle("就是佛山搞好公司能够");

        // This path skips ProduceMsgService, so the sender gets a DTO with only the client id,
        // type name and title set.
        notifySender.sendNotify(dto);

        return true;
    }
}
