/*
 * Builds NotifyMsgDto status notices, either from a stored Message or from an incoming
 * ProduceMsgDto, adding a result code and error text.
 */
package cn.syvatec.gtc.message.model.builder;

import cn.syvatec.gtc.message.model.entity.Message;
import cn.syvatec.gtc.msg.domain.dto.NotifyMsgDto;
import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;
import cn.syvatec.gtc.msg.domain.enums.OperationType;
import cn.syvatec.gtc.msg.domain.enums.ResultCode;

import org.springframework.beans.BeanUtils;

public class NotifyDtoBuilder {

    public static NotifyMsgDto build(Message message, ResultCode code, String errMsg, OperationType type) {
        NotifyMsgDto dto = new NotifyMsgDto();
        // Same-named properties are copied first and then overwritten: option from the operation
        // type, msgId from the entity id, plus error text and code. Spring's copy throws if
        // message is null.
        BeanUtils.copyProperties(message, dto);
        dto.setOption(type.getName())
                .setMsgId(message.getId())
                .setErrorMsg(errMsg)
                .setCode(code.getCode());
        return dto;
    }

    public static NotifyMsgDto buildByProduce(ProduceMsgDto message, ResultCode code, String errorMsg) {
        NotifyMsgDto dto = new NotifyMsgDto();
        BeanUtils.copyProperties(message, dto);
        // The option comes from the request's options field, and msgId is left as the copy set it.
        dto.setOption(message.getOptions())
                .setErrorMsg(errorMsg)
                .setCode(code.getCode());
        return dto;
    }

}
