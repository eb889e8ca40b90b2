package cn.syvatec.gtc.message.service;

import cn.syvatec.gtc.message.dao.spec.MessageSpec;
import cn.syvatec.gtc.msg.domain.dto.MessageDto;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * @description: 消息服务
 */
public interface MessageService {

    /**
     * 通过ID查询信息
     * @param id
     * @return
     */
    MessageDto queryMessageById(String id);

    /**
     * 条件分页查询消息
     * @param pageable
     * @param spec
     * @return
     */
    Page<MessageDto> pageMessage(Pageable pageable, MessageSpec spec);

    /**
     * 删除消息
     * @param ids
     */
    void deleteMessages(String ids);

    /**
     * 读取消息
     * @param username
     * @param ids
     */
    void readMessages(String username, List<String> ids);

    /**
     * spec查询消息
     * @param spec
     * @return
     */
    List<MessageDto> listMessage(MessageSpec spec);
}
