/*
 * Repository for notification-result rows that adds a native bulk delete of every row linked to
 * one message id.
 */
package cn.syvatec.gtc.message.dao;

import cn.syvatec.gtc.message.model.entity.ResultNotify;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface NotifyRepo<R extends ResultNotify> extends JpaRepository<R, String>, JpaSpecificationExecutor<R> {
    /**
     * 根据消息id删除通知结果
     *
     * @param messageId 消息id
     */
    @Modifying
    @Transactional(rollbackFor = Exception.class)
    @Query(value = "DELETE  FROM gt_uac_msg_notify WHERE message_id = ?1",nativeQuery = true)
    void deleteByMessageId(String messageId);

}
