package cn.syvatec.gtc.message.manager;

import cn.syvatec.gtc.message.dao.spec.MessageSpec;
import cn.syvatec.gtc.message.model.entity.Message;
import cn.syvatec.gtc.msg.domain.enums.MsgReadFlag;

import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Deleting a message also removes its notification results.
 */
public interface MessageManager {
    Message save(Message message);

    /**
     * Returns the saved instances, which callers should use from then on.
     */
    Iterable<Message> save(Iterable<Message> messages);

    /**
     * A message is listed only when all three values match.
     */
    List<Message> listMsgByClientAndMsgCode(String clientId, String msgCode, String msgType);

    /**
     * 删除消息以及消息通知结果
     *
     * @param message 消息
     */
    void delete(Message message);

    /**
     * 根据messageId获取消息
     *
     * @param id messageId
     */
    Message findById(String id);

    /**
     * 根据多个id获取消息
     *
     * @param idSet id集合
     */
    List<Message> findByIds(Collection<String> idSet);


    /**
     * 删除消息以及消息通知结果
     *
     * @param messages 消息集合
     */
    void deleteList(Collection<Message> messages);

    /**
     * specification消息分页查询
     *
     * @param pageable 分页参数
     * @param spec     查询条件
     */
    Page<Message> findAll(Pageable pageable, MessageSpec spec);

    /**
     * specification消息列表查询
     *
     * @param spec 查询条件
     */
    List<Message> findAll(MessageSpec spec);

    /**
     * 根据接收用户名和已读状态获取消息列表
     *
     * @param username 用户名
     * @param flag     已读状态枚举
     */
    List<Message> findByUsername(String username, MsgReadFlag flag);
}
