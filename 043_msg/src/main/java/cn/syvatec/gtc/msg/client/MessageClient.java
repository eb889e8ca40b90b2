package cn.syvatec.gtc.msg.client;

import cn.syvatec.gtc.msg.domain.dto.MessageDto;
import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @Description: Message Client
 */
@FeignClient(name = "message-app")
@RequestMapping(value = "/rest/v1/messages")
public interface MessageClient {
    /**
     * 生产消息
     *
     * @param produceMsgDto
     * @return
     */
    @PostMapping
    ProduceMsgDto saveProduceMsg(@RequestBody ProduceMsgDto produceMsgDto);

    /**
     * 分页查询消息信息
     *
     * @param pageable
     * @param clientId
     * @param msgCode
     * @param msgType
     * @param producer
     * @param recUsername
     * @param msgTitle
     * @param read
     * @return
     */
    @GetMapping(value = "/page")
    Page<MessageDto> pageMessage(Pageable pageable,
                                 @RequestParam(value = "clientId", required = false) String clientId,
                                 @RequestParam(value = "msgCode", required = false) String msgCode,
                                 @RequestParam(value = "msgType", required = false) String msgType,
                                 @RequestParam(value = "producer", required = false) String producer,
                                 @RequestParam(value = "recUsername", required = false) String recUsername,
                                 @RequestParam(value = "msgTitle", required = false) String msgTitle,
                                 @RequestParam(value = "read", required = false) Integer read);

    /**
     * 根据消息id查询消息
     *
     * @param id
     * @return
     */
    @GetMapping
    MessageDto queryMessageById(@RequestParam(value = "id") String id);

    /**
     * 删除消息
     *
     * @param ids
     */
    @DeleteMapping
    void deleteMessages(@RequestParam(value = "ids") String ids);

    /**
     * 标识消息已读
     *
     * @param ids
     */
    @PatchMapping
    void readMessages(@RequestBody(required = false) List<String> ids);

}
