/*
 * Turns a produce request plus one resolved receiver into a Message entity to store.
 */
package cn.syvatec.gtc.message.model.builder;

import cn.syvatec.gtc.message.model.entity.Message;
import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;
import cn.syvatec.gtc.msg.domain.enums.ConsumerType;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import org.springframework.beans.BeanUtils;

public class ProduceMsgDtoBuilder {

    public static Message buildEntity(ProduceMsgDto msgDto, UserDto userDto) {
        Message msg = new Message();
        BeanUtils.copyProperties(msgDto, msg);
        // Receiver name, alias, mobile and email come from the user and replace any same-named
        // values copied from the request.
        msg.setRecUsername(userDto.getUsername());
        msg.setRecAlias(userDto.getAlias());
        msg.setMobile(userDto.getMobile());
        msg.setEmail(userDto.getEmail());
        // Only the anonymous type is kept; organization, role, batch or any other type becomes
        // personal, since the entity names a single receiver.
        if (ConsumerType.ANONYMOUS.getName().equals(msg.getConsumerType())) {
            msg.setConsumerType(ConsumerType.ANONYMOUS.getName());
        } else {
            msg.setConsumerType(ConsumerType.PERSONAL.getName());
        }
        return msg;
    }
}
