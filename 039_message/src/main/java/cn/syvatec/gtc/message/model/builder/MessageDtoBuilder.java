/*
 * Converts Message entities to MessageDto, with a light variant that leaves out the message body.
 */
package cn.syvatec.gtc.message.model.builder;

import cn.syvatec.gtc.message.model.entity.Message;
import cn.syvatec.gtc.msg.domain.dto.MessageDto;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;

public class MessageDtoBuilder {

    public static MessageDto buildSample(Message message) {
        if (null == message) {
            return null;
        }
        MessageDto messageDto = new MessageDto();
        // All same-named properties are copied except msgContent, so buildSample gives a DTO
        // without the body.
        BeanUtils.copyProperties(message, messageDto, "msgContent");
        return messageDto;
    }

    public static MessageDto build(Message message) {
        MessageDto messageDto = buildSample(message);
        if (null != messageDto) {
            messageDto.setMsgContent(message.getMsgContent());
            // recAlias and recUserAlias have different names, so the property copy misses this
            // value and it is set by hand.
            messageDto.setRecUserAlias(message.getRecAlias());
        }
        return messageDto;
    }

    public static List<MessageDto> buildList(Collection<Message> messages) {
        // Null or empty input gives an unmodifiable empty list; a null element becomes a null
        // entry.
        if (!CollectionUtils.isEmpty(messages)) {
            List<MessageDto> dtos = Lists.newArrayList();
            messages.forEach(message -> dtos.add(MessageDtoBuilder.build(message)));
            return dtos;
        }
        return Collections.emptyList();
    }
}
