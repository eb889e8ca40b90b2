package cn.syvatec.gtc.message.service.impl;

import cn.syvatec.gtc.message.exception.MessageException;
import cn.syvatec.gtc.message.manager.MessageManager;
import cn.syvatec.gtc.message.manager.UserManager;
import cn.syvatec.gtc.message.model.builder.ProduceMsgDtoBuilder;
import cn.syvatec.gtc.message.model.entity.Message;
import cn.syvatec.gtc.message.service.NotifyService;
import cn.syvatec.gtc.message.service.ProduceMsgService;
import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;
import cn.syvatec.gtc.msg.domain.enums.OperationType;
import cn.syvatec.gtc.msg.domain.enums.ResultCode;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.util.CollectionUtils;

/**
 * @description: 消息服务实现
 */
@Service
@Transactional(readOnly = true)
public class ProduceMsgServiceImpl implements ProduceMsgService {
    private static final Logger logger = LoggerFactory.getLogger(ProduceMsgServiceImpl.class);

    @Autowired
    @Qualifier("saveThreadPool")
    private ExecutorService saveThreadPool;

    @Autowired
    @Qualifier("sendThreadPool")
    private ExecutorService sendThreadPool;

    @Autowired
    private UserManager userManager;

    @Autowired
    private MessageManager messageManager;

    @Autowired
    private NotifyService notifyService;

    @Override
    @Transactional
    public ProduceMsgDto saveProduceMsgSync(ProduceMsgDto msg) {
        // Only an options value exactly equal to the DELETE name takes this path, so a list such
        // as "save,delete" goes to the else branch. Matching stored messages are processed under
        // the DELETE option of this request.
        if(OperationType.DELETE.getName().equals(msg.getOptions())) {
            List<Message> messages = messageManager.listMsgByClientAndMsgCode(msg.getClientId(),msg.getMsgCode(),msg.getMsgType());
            messages.forEach(message -> message.setOptions(msg.getOptions()));
            processMessage(messages);
        } else {
            // One Message is built per resolved user. Finding no user throws, and the async path
            // turns that into a FAILURE notification.
            Collection<UserDto> userDtos = userManager.queryUsers(msg.getConsumer(), msg.getConsumerType(), msg.getMsgContent());
            if (CollectionUtils.isEmpty(userDtos)) {
                throw new MessageException("未发现消费者：" + msg.getConsumer() + " " + msg.getConsumerType());
            }
            List<Message> messages = Lists.newArrayList();
            for (UserDto dto : userDtos) {
                messages.add(ProduceMsgDtoBuilder.buildEntity(msg, dto));
            }
            processMessage(messages);
        }
        // Returns the input unchanged. The messages are processed later on sendThreadPool, so a
        // return does not mean they were saved or sent.
        return msg;
    }

    @Override
    @Transactional
    public void saveProduceMsgAsync(ProduceMsgDto msg) {
        // The call below is made on this, not through the Spring proxy, so its @Transactional is
        // not applied there. The annotation on this method only covers queueing the task.
        saveThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    saveProduceMsgSync(msg);
                } catch (Exception e) {
                    logger.warn("saveProduceMsgSync", e);
                    notifyService.notify(msg,ResultCode.FAILURE,e.getMessage());
                }
            }
        });
    }


    /**
     * A null list is ignored. Each message becomes its own task, so messages may finish in any
     * order and one failure does not affect the rest. Inside a transaction the tasks start once it
     * has committed, so that they never delete rows the transaction still writes.
     */
    private void processMessage(Iterable<Message> msgs){
        if(msgs == null)
            return;

        Runnable start = () -> msgs.forEach(message-> sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                    notifyService.processMessage(message);
            }
        }));
        if (TransactionSynchronizationManager.isSynchronizationActive()) {
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
                @Override
                public void afterCommit() {
                    start.run();
                }
            });
        } else {
            start.run();
        }
    }
}
