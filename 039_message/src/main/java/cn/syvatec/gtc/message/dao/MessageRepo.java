/*
 * Generic JPA repository for Message entities keyed by String id, adding two derived finder
 * queries alongside Specification support.
 */
package cn.syvatec.gtc.message.dao;

import cn.syvatec.gtc.message.model.entity.Message;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface MessageRepo<M extends Message> extends JpaRepository<M, String>, JpaSpecificationExecutor<M> {
    List<M> findByClientIdAndMsgCodeAndMsgType(String clientId, String msgCode, String msgType);

    /**
     * The read flag is a plain int, so callers pass the numeric value of the read state.
     */
    List<M> findByRecUsernameAndRead(String username, int read);
}
