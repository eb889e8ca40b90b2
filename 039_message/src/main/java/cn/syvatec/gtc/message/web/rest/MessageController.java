/*
 * REST endpoints under /rest/v1/messages. POST hands a message to ProduceMsgService, and every
 * read, delete and mark-read call goes to MessageService. The list and page endpoints share the
 * same seven optional query filters, copied one-to-one into a MessageSpec that the service
 * receives; any filter left out stays null in the spec. Ids come in two shapes: one comma-joined
 * string for delete, and an optional JSON array body for mark-read. Each method returns the
 * service result without changing it.
 */
package cn.syvatec.gtc.message.web.rest;

import cn.syvatec.gtc.message.dao.spec.MessageSpec;
import cn.syvatec.gtc.message.service.MessageService;
import cn.syvatec.gtc.message.service.ProduceMsgService;
import cn.syvatec.gtc.msg.domain.dto.MessageDto;
import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/rest/v1/messages")
@Api(value = "MessageController", tags = "消息管理")
public class MessageController {

    @Autowired
    private ProduceMsgService produceMsgService;

    @Autowired
    private MessageService messageService;

    @PostMapping
    @ApiOperation("处理消息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "msg", value = "消息处理实体", required = true, paramType = "body", dataType = "ProduceMsgDto")
    })
    public ProduceMsgDto saveProduceMsg(@RequestBody ProduceMsgDto msg) {
        return produceMsgService.saveProduceMsgSync(msg);
    }

    @GetMapping("/list")
    @ApiOperation(value = "消息列表查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "clientId", value = "应用ID（业务系统）", required = false, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "msgCode", value = "消息编码（业务系统）", required = false, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "msgType", value = "消息类型", required = false, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "producer", value = "生产者", required = false, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "recUsername", value = "消费者", required = false, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "msgTitle", value = "消息标题（模糊）", required = false, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "read", value = "已读标识", required = false, paramType = "query", dataType = "Integer"),
    })
    public List<MessageDto> listMessage(@RequestParam(value = "clientId", required = false) String clientId,
                                        @RequestParam(value = "msgCode", required = false) String msgCode,
                                        @RequestParam(value = "msgType", required = false) String msgType,
                                        @RequestParam(value = "producer", required = false) String producer,
                                        @RequestParam(value = "recUsername", required = false) String recUsername,
                                        @RequestParam(value = "msgTitle", required = false) String msgTitle,
                                        @RequestParam(value = "read", required = false) Integer read) {
        // A new spec is built for each request and its setters chain. An absent query parameter
        // leaves its field null, so ?msgType=3 sets only msgType and the other six filters stay
        // null.
        MessageSpec spec = new MessageSpec();
        spec.setClientId(clientId)
                .setMsgCode(msgCode)
                .setMsgType(msgType)
                .setProducer(producer)
                .setRecUsername(recUsername)
                .setMsgTitle(msgTitle)
                .setRead(read);

        return messageService.listMessage(spec);
    }

    @GetMapping("/page")
    @ApiOperation(value = "消息分页查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "clientId", value = "应用ID（业务系统）", required = false, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "msgCode", value = "消息编码（业务系统）", required = false, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "msgType", value = "消息类型", required = false, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "producer", value = "生产者", required = false, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "recUsername", value = "消费者", required = false, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "msgTitle", value = "消息标题（模糊）", required = false, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "read", value = "已读标识", required = false, paramType = "query", dataType = "Integer"),
    })
    public Page<MessageDto> pageMessage(Pageable pageable,
                                        @RequestParam(value = "clientId", required = false) String clientId,
                                        @RequestParam(value = "msgCode", required = false) String msgCode,
                                        @RequestParam(value = "msgType", required = false) String msgType,
                                        @RequestParam(value = "producer", required = false) String producer,
                                        @RequestParam(value = "recUsername", required = false) String recUsername,
                                        @RequestParam(value = "msgTitle", required = false) String msgTitle,
                                        @RequestParam(value = "read", required = false) Integer read) {
        // Built exactly as in listMessage, so a new filter must be added in both places or the two
        // endpoints will filter differently.
        MessageSpec spec = new MessageSpec();
        spec.setClientId(clientId)
                .setMsgCode(msgCode)
                .setMsgType(msgType)
                .setProducer(producer)
                .setRecUsername(recUsername)
                .setMsgTitle(msgTitle)
                .setRead(read);
        // Both the paging and the filtering are applied by the service; the controller only passes
        // them through.
        return messageService.pageMessage(pageable, spec);
    }

    @GetMapping
    @ApiOperation(value = "消息查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "消息唯一ID", required = true, paramType = "query", dataType = "String"),
    })
    public MessageDto queryMessageById(@RequestParam("id") String id) {
        return messageService.queryMessageById(id);
    }

    @DeleteMapping
    @ApiOperation(value = "删除消息", notes = "ids中用‘,’间隔")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "消息唯一IDs", required = true, paramType = "query", dataType = "String"),
    })
    public void deleteMessages(@RequestParam("ids") String ids) {
        messageService.deleteMessages(ids);
    }

    @PatchMapping()
    @ApiOperation(value = "设置已读", notes = "ids 为空，则设置所有已读")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "消息唯一ID列表", required = false, paramType = "body", dataType = "List"),
    })
    public void readMessages(@RequestParam("username") String username, @RequestBody(required = false) List<String> ids) {
        messageService.readMessages(username, ids);
    }
}
