/*
 * Implements MessageManager by delegating to MessageRepo and NotifyRepo. The class-level
 * annotation runs each public method in one transaction that rolls back on any Exception. Deleting
 * a message also deletes its notification results, and deleteList repeats this for each message
 * inside a single transaction, so one failure rolls back the whole batch.
 */
package cn.syvatec.gtc.message.manager.impl;

import cn.syvatec.gtc.message.dao.MessageRepo;
import cn.syvatec.gtc.message.dao.NotifyRepo;
import cn.syvatec.gtc.message.dao.spec.MessageSpec;
import cn.syvatec.gtc.message.manager.MessageManager;
import cn.syvatec.gtc.message.model.entity.Message;
import cn.syvatec.gtc.message.model.entity.ResultNotify;
import cn.syvatec.gtc.msg.domain.enums.MsgReadFlag;

import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
@Transactional(rollbackFor = Exception.class)
public class MessageManagerImpl implements MessageManager {
    @Autowired
    private MessageRepo<Message> messageRepo;
    @Autowired
    private NotifyRepo<ResultNotify> notifyRepo;

    @Override
    public Message save(Message message) {
        return messageRepo.save(message);
    }

    @Override
    public Iterable<Message> save(Iterable<Message> messages) {
        return messageRepo.saveAll(messages);
    }

    @Override
    public List<Message> listMsgByClientAndMsgCode(String clientId, String msgCode, String msgType) {
        return messageRepo.findByClientIdAndMsgCodeAndMsgType(clientId, msgCode, msgType);
    }

    @Override
    public void delete(Message message) {
        // Notification rows are removed first, so that no result row is left pointing at a message
        // that has already been removed.
        notifyRepo.deleteByMessageId(message.getId());
        messageRepo.delete(message);
    }

    @Override
    public Message findById(String id) {
        // getOne returns a lazy reference. A missing id shows up only when the reference is first
        // accessed, not at this call.
        return messageRepo.getOne(id);
    }

    @Override
    public List<Message> findByIds(Collection<String> idSet) {
        return messageRepo.findAllById(idSet);
    }

    @Override
    public void deleteList(Collection<Message> messages) {
        // A null or empty collection is a no-op. The internal delete calls are self-invocations
        // and run in deleteList's transaction.
        if (!CollectionUtils.isEmpty(messages)) {
            for (Message message : messages) {
                delete(message);
            }
        }
    }

    @Override
    public Page<Message> findAll(Pageable pageable, MessageSpec spec) {
        return messageRepo.findAll(spec, pageable);
    }

    @Override
    public List<Message> findAll(MessageSpec spec) {
        return messageRepo.findAll(spec);
    }

    @Override
    public List<Message> findByUsername(String username, MsgReadFlag flag) {
        return messageRepo.findByRecUsernameAndRead(username, flag.getValue());
    }
}
