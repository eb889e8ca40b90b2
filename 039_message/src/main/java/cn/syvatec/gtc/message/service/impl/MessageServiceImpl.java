/*
 * Reads, pages, deletes and marks user messages through MessageManager, and converts entities to
 * MessageDto with MessageDtoBuilder. The class defaults to read-only transactions. The two methods
 * that change data declare their own writable transaction. The page and list queries return
 * nothing when the spec is empty, rather than querying every message.
 */
package cn.syvatec.gtc.message.service.impl;

import cn.syvatec.gtc.message.dao.spec.MessageSpec;
import cn.syvatec.gtc.message.manager.MessageManager;
import cn.syvatec.gtc.message.model.builder.MessageDtoBuilder;
import cn.syvatec.gtc.message.model.entity.Message;
import cn.syvatec.gtc.message.service.MessageService;
import cn.syvatec.gtc.msg.domain.dto.MessageDto;
import cn.syvatec.gtc.msg.domain.enums.MsgReadFlag;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @description: 消息服务实现
 */
@Service
@Transactional(readOnly = true)
public class MessageServiceImpl implements MessageService {

    @Autowired
    private MessageManager messageManager;


    @Override
    public MessageDto queryMessageById(String id) {
        Message message = messageManager.findById(id);
        return MessageDtoBuilder.build(message);
    }

    @Override
    public Page<MessageDto> pageMessage(Pageable pageable, MessageSpec spec) {
        // An empty spec gives an empty page with a total of 0, and no query is run at all.
        if(spec.isNotEmpty()) {
            Page<Message> messages = messageManager.findAll(pageable, spec);
            // Only the current page's content is converted. The total still comes from the query,
            // so page counts cover every match.
            return new PageImpl<>(MessageDtoBuilder.buildList(messages.getContent()), pageable, messages.getTotalElements());
        }
        return new PageImpl<>(Collections.emptyList(), pageable, 0);
    }

    @Override
    @Transactional
    public void deleteMessages(String ids) {
        // Duplicates collapse, so "a,b,a" becomes {a, b}. A null or empty string gives an empty
        // set, and then nothing is looked up or deleted.
        Set<String> idSet = StringUtils.commaDelimitedListToSet(ids);
        if(!CollectionUtils.isEmpty(idSet)) {
            List<Message> messages = messageManager.findByIds(idSet);
            messageManager.deleteList(messages);
        }
    }

    @Override
    @Transactional
    public void readMessages(String username, List<String> ids) {
        List<Message> messages = null;
        // Explicit ids take precedence and the username is ignored. A null or empty list falls
        // back to every unread message of that user.
        if(!CollectionUtils.isEmpty(ids)) {
            messages = messageManager.findByIds(ids);
        } else {
            messages = messageManager.findByUsername(username, MsgReadFlag.UNREAD);
        }
        if(!CollectionUtils.isEmpty(messages)) {
            for (Message message : messages) {
                message.setRead(MsgReadFlag.READ.getValue());
            }
            // The read flag is set on all loaded messages first, and then the whole batch is saved
            // in one call.
            messageManager.save(messages);
        }
    }

    @Override
    public List<MessageDto> listMessage(MessageSpec spec) {
        if(spec.isNotEmpty()) {
            List<Message> messages = messageManager.findAll(spec);
            return MessageDtoBuilder.buildList(messages);
        }
        return Collections.emptyList();
    }


}
